/*
 * Shows an online class's extra details in one of two ways, chosen once in initEventAndData.
 * onPrepareIntent first reads the url, title and optional MoreDetialInfo extras into fields. If
 * the info has content, its texts and then its pictures are appended to a LinearLayout and the
 * WebView is hidden; otherwise, if a url is present, the layout is hidden and the page loads in
 * the WebView. The back key navigates the WebView's history only while it is visible, and
 * onDestroy releases the WebView.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseActivity;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialOnlineResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * "More details" of an online class, opened by the outline's more-details button with the extras
 * url, title and detialinfobean. The class's introduction texts (courseIntro) and its description
 * pictures (courseImgDesc) are shown one below the other under the given title; when the class
 * has neither, the details page at url is shown instead.
 */
@Route(path = "/xes/app/OnlineMoreInfoActivity")
public class OnlineMoreInfoActivity extends BaseActivity {

    @BindView(R.id.layout_more_info_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.webview_more_info)
    WebView mWebView;

    /**
     * Both Strings may be null when the extra is absent; each use checks them with
     * TextUtils.isEmpty.
     */
    private String mUrl;
    private String mTitle;
    /**
     * Remains null unless the detialinfobean extra holds this exact type.
     */
    private PYCourceDetialOnlineResponseBean.MoreDetialInfo mMoreDetialInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_online_more_info;
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        mUrl = intent.getStringExtra("url");
        mTitle = intent.getStringExtra("title");
        // getSerializableExtra returns null when the extra is missing, and the instanceof test is
        // false for null, so a missing or differently typed extra simply leaves the field null.
        Serializable info = intent.getSerializableExtra("detialinfobean");
        if (info instanceof PYCourceDetialOnlineResponseBean.MoreDetialInfo) {
            mMoreDetialInfo = (PYCourceDetialOnlineResponseBean.MoreDetialInfo) info;
        }
    }

    @Override
    protected void initEventAndData() {
        // A null or empty title falls back to the see_more_detial string.
        setTitle(TextUtils.isEmpty(mTitle) ? getString(R.string.see_more_detial) : mTitle);
        // The bean's contents take priority over the url; the page is only loaded when the bean is
        // missing or reports itself empty.
        if (mMoreDetialInfo != null && !mMoreDetialInfo.isEmpty()) {
            mWebView.setVisibility(View.GONE);
            // Texts are added before images, so all text views appear above all pictures in
            // mLayoutContent.
            addTexts(mMoreDetialInfo.courseIntro);
            addImages(mMoreDetialInfo.courseImgDesc);
        } else if (!TextUtils.isEmpty(mUrl)) {
            mLayoutContent.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
            // handing it to another app.
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void setListener() {
    }

    /**
     * Null and empty entries are skipped; for example, ["a", "", null, "b"] adds two text views,
     * "a" then "b", in list order.
     */
    private void addTexts(List<String> texts) {
        if (texts == null) {
            return;
        }
        for (String text : texts) {
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            // Inflating with attachToRoot false gives the view mLayoutContent's layout params
            // without adding it; the explicit addView that follows adds it exactly once.
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.outline_btn_desc, mLayoutContent, false);
            textView.setText(text);
            mLayoutContent.addView(textView);
        }
    }

    /**
     * Adds one full-width image view per non-empty url, in list order; a null list adds nothing.
     */
    private void addImages(List<String> urls) {
        if (urls == null) {
            return;
        }
        // Ten dp converted to pixels once for this device and used as the top gap above every
        // picture.
        int margin = ScreenUtil.dip2px(this, 10);
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            ImageView imageView = new ImageView(this);
            // adjustViewBounds with WRAP_CONTENT height lets each picture's height follow its
            // aspect ratio at the full width.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = margin;
            mLayoutContent.addView(imageView, params);
            // The view is attached before the image is requested, so a picture that arrives later
            // fills a view that is already in place.
            ImageLoaderManager.getInstance().loadImage(url, imageView);
        }
    }

    @Override
    public void onBackPressed() {
        // In the text branch the WebView is GONE, so back always closes the screen there; in the
        // url branch it first steps back through the WebView's pages.
        if (mWebView.getVisibility() == View.VISIBLE && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy() so its resources are released while
        // the activity still exists.
        mWebView.destroy();
        super.onDestroy();
    }
}
