/*
 * FrameLayout that stacks three generated status views (loading, retry, empty) at child indices
 * 0–2 and one content child after them. It shows exactly one of these through showView, which also
 * records the matching Status. The content child is captured in the four-argument addView, which
 * is how a child declared in XML becomes mContentView. The showLoading, showEmpty and showError
 * overloads switch state first and then fill in text and images. By default the retry button shows
 * loading and forwards the click to mRetryListener. A showError overload that takes a listener
 * replaces that handler.
 */
package com.garrora.xes.app.resource.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.R;

public class MultipleStatusLayout extends FrameLayout {

    /**
     * mStatus starts as Main before any show call, and only showView changes it.
     */
    public enum Status { Main, Loading, Net_Error, Empty }

    /**
     * Child positions the constructor and the set*View methods insert at. CONTENT_VIEW_INDEX also
     * caps the child count in the addView guards, so a fourth child is accepted and a fifth
     * throws.
     */
    private static final int LOAD_VIEW_INDEX = 0;
    private static final int RETRY_VIEW_INDEX = 1;
    private static final int EMPTY_VIEW_INDEX = 2;
    public static final int CONTENT_VIEW_INDEX = 3;

    public  static final int RETRY_BTN_TYPE_BLUE = 0;
    public  static final int RETRY_BTN_TYPE_WHITE = 1;

    private Status mStatus = Status.Main;

    private View mLoadingView;

    private View mRetryView;

    private View mContentView;

    private View mEmptyView;

    private LayoutInflater mInflater ;

    private OnClickListener mRetryListener ;

    //加载中
    private TextView tv_loading_text;

    //错误
    private ImageView iv_error_img;
    private TextView tv_error_text;
    private TextView tv_refresh;

    //空
    private ImageView iv_empty_img;
    private TextView tv_empty_text;


    public MultipleStatusLayout(Context context) {
        this(context, null);
    }

    public MultipleStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * mInflater must be set before the generate* calls, which use it. The views are inflated with
     * a null parent, so the root layout attributes of their XML are dropped. FrameLayout's default
     * params then make each view fill the layout.
     */
    public MultipleStatusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
        mLoadingView = generateLoadingLayoutView();
        mRetryView = generateRetryLayoutView();
        mEmptyView = generateEmptyLayoutView();

        // Each field is assigned before its addView call, so the four-argument override recognises
        // these as status views and does not take them as content.
        addView(mLoadingView, LOAD_VIEW_INDEX);
        addView(mRetryView, RETRY_VIEW_INDEX);
        addView(mEmptyView, EMPTY_VIEW_INDEX);

    }

    public void showLoading() {
        showView(mLoadingView);
    }



    public void showRetry() {
        showView(mRetryView);
    }

    public void showContent() {
        showView(mContentView);
    }

    public void showEmpty() {
        showView(mEmptyView);
    }

    /**
     * Views are matched by reference. A null argument, such as showContent before any content
     * child exists, changes nothing. Every other view that exists is set to GONE, and a missing
     * content view is skipped.
     */
    private void showView(View view) {
        if (null == view) {
            return;
        }

        if (view == mLoadingView) {
            mStatus = Status.Loading;
            mLoadingView.setVisibility(View.VISIBLE);
            if (mRetryView != null) {
                mRetryView.setVisibility(View.GONE);
            }
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }

        }else if (view == mRetryView) {
            mStatus = Status.Net_Error;
            mRetryView.setVisibility(View.VISIBLE);

            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }

        }else if (view == mContentView) {
            mStatus = Status.Main;
            mContentView.setVisibility(View.VISIBLE);

            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
            if (mRetryView != null) {
                mRetryView.setVisibility(View.GONE);
            }
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }

        }else if (view == mEmptyView) {
            mStatus = Status.Empty;
            mEmptyView.setVisibility(View.VISIBLE);

            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
            if (mRetryView != null) {
                mRetryView.setVisibility(View.GONE);
            }
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }

        }

    }

    public View generateLoadingLayoutView() {
        View view = mInflater.inflate(R.layout.include_anim_loading, null);
        tv_loading_text = view.findViewById(R.id.tv_loading_text);
        return view;
    }

    public View generateRetryLayoutView() {
        View view = mInflater.inflate(R.layout.include_load_error, null);
        iv_error_img = view.findViewById(R.id.iv_error_img);
        tv_error_text = view.findViewById(R.id.tv_error_text);
        tv_refresh = view.findViewById(R.id.tv_refresh);
        // showLoading runs before the listener so the screen is already in the loading state when
        // the retry callback starts. A showError overload that takes a listener replaces this
        // whole handler.
        tv_refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showLoading();
                onReFreshBtnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    public View generateEmptyLayoutView() {
        View view = mInflater.inflate(R.layout.include_empty_view, null);
        iv_empty_img = view.findViewById(R.id.iv_empty_img);
        tv_empty_text = view.findViewById(R.id.tv_empty_text);
        return view;
    }

    /**
     * 显示加载页面
     * @param loadingText
     */
    public void showLoading(String loadingText){
        showLoading();
        tv_loading_text.setText(loadingText);
    }

    /**
     * 显示空页面
     * @param emptText
     * @param emptImg
     */
    public void showEmpty(String emptText,int emptImg){
        showEmpty();
        iv_empty_img.setImageResource(emptImg);
        tv_empty_text.setText(emptText);
    }

    /**
     * 显示错误页面
     * @param errorText
     * @param errorImg
     * @param clickListener
     */
    public void showError(String errorText,int errorImg,View.OnClickListener clickListener){
        showError(errorText, errorImg, "",clickListener);
    }

    /**
     * 显示错误页面
     * @param errorText
     * @param errorImg
     */
    public void showError(String errorText,int errorImg){
        showError(errorText, errorImg, "");
    }

    /**
     * 显示错误页面
     * @param errorText
     * @param errorImg
     * @param btnText
     * @param clickListener
     */
    public void showError(String errorText,int errorImg,String btnText,View.OnClickListener clickListener){
        showRetry();
        iv_error_img.setImageResource(errorImg);
        tv_error_text.setText(errorText);
        if (!TextUtils.isEmpty(btnText)){
            tv_refresh.setText(btnText);
        }
        tv_refresh.setOnClickListener(clickListener);

    }

    /**
     * 显示错误页面
     * @param errorText
     * @param errorImg
     * @param btnText
     */
    public void showError(String errorText,int errorImg,String btnText){
        showRetry();
        iv_error_img.setImageResource(errorImg);
        tv_error_text.setText(errorText);
        if (!TextUtils.isEmpty(btnText)){
            tv_refresh.setText(btnText);
        }

    }

    /**
     * The white style is applied after showError, and no showError overload resets it. Later error
     * screens keep it until setRetryBtnType(RETRY_BTN_TYPE_BLUE) is called.
     */
    public void showErrorWhiteButton(String errorText,int errorImg,String btnText){
        showError(errorText, errorImg, btnText);
        tv_refresh.setTextColor(getResources().getColor(R.color.COLOR_1082FF));
        tv_refresh.setBackgroundResource(R.drawable.btn_shape_retry_white);
    }

    public void showErrorWhiteButton(String errorText,int errorImg,String btnText,View.OnClickListener clickListener){
        showError(errorText, errorImg, btnText, clickListener);
        tv_refresh.setTextColor(getResources().getColor(R.color.COLOR_1082FF));
        tv_refresh.setBackgroundResource(R.drawable.btn_shape_retry_white);
    }

    public void showErrorWhiteButton(String errorText,int errorImg){
        showError(errorText, errorImg);
        tv_refresh.setTextColor(getResources().getColor(R.color.COLOR_1082FF));
        tv_refresh.setBackgroundResource(R.drawable.btn_shape_retry_white);
    }

    public void showErrorWhiteButton(String errorText,int errorImg,View.OnClickListener clickListener){
        showError(errorText, errorImg,clickListener);
        tv_refresh.setTextColor(getResources().getColor(R.color.COLOR_1082FF));
        tv_refresh.setBackgroundResource(R.drawable.btn_shape_retry_white);
    }



    /**
     * Does nothing when no retry listener is set; the loading view has already been shown by then.
     */
    public void onReFreshBtnClick(View v) {
        if (null != mRetryListener) {
            mRetryListener.onClick(v);
        }
    }

    /**
     * Removing the old view shifts later children down one index, so inserting at the same index
     * restores the order loading, retry, empty, content. The new view is added visible, and it
     * stays visible next to the current view until the next show call.
     */
    public void setEmptyView(View emptyView) {
        if (null != mEmptyView) {
            removeView(mEmptyView);
        }
        this.mEmptyView = emptyView;
        addView(emptyView, EMPTY_VIEW_INDEX);
    }

    public void setLoadingView(View loadingView) {
        if (null != mLoadingView) {
            removeView(mLoadingView);
        }
        this.mLoadingView = loadingView;
        addView(loadingView, LOAD_VIEW_INDEX);
    }

    public void setRetryView(View retryView) {
        if (null != mRetryView) {
            removeView(mRetryView);
        }
        this.mRetryView = retryView;
        addView(retryView, RETRY_VIEW_INDEX);
    }

    /**
     * Assigning first and then adding means the four-argument addView sets mContentView to the
     * same view again. With no content yet, the count is 3 and the insert at index 3 passes the
     * guard.
     */
    public void setContentView(View contentView) {
        if (null != mContentView) {
            removeView(mContentView);
        }
        this.mContentView = contentView;
        addView(contentView, CONTENT_VIEW_INDEX);
    }

    public void setRetryListener(OnClickListener retryListener) {
        mRetryListener = retryListener;
    }

    @Override
    public void addView(View child) {
        // The count is checked before inserting, so a child is accepted while three or fewer exist.
        if (getChildCount() > CONTENT_VIEW_INDEX) {
            throw new IllegalStateException("MultipleStatusLayout can host only one direct child");
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (getChildCount() > CONTENT_VIEW_INDEX) {
            throw new IllegalStateException("MultipleStatusLayout can host only one direct child");
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() > CONTENT_VIEW_INDEX) {
            throw new IllegalStateException("MultipleStatusLayout can host only one direct child");
        }
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > CONTENT_VIEW_INDEX) {
            throw new IllegalStateException("MultipleStatusLayout can host only one direct child");
        }
        super.addView(child, index, params);
        // Every ViewGroup addView overload ends in this one, so the last child added by any route,
        // status views excluded, becomes mContentView.
        if (child != mLoadingView && child != mRetryView && child != mEmptyView) {
            mContentView = child;
        }
    }

    public Status getStatus() {
        return mStatus;
    }

    /**
     * 设置错误页按钮样式
     * @param type
     */
    public void setRetryBtnType(int type){
        if (type == RETRY_BTN_TYPE_BLUE){
           tv_refresh.setTextColor(getContext().getResources().getColor(R.color.COLOR_FFFFFF));
           tv_refresh.setBackgroundResource(R.drawable.btn_shape_retry);
        }else if (type == RETRY_BTN_TYPE_WHITE){
            tv_refresh.setTextColor(getContext().getResources().getColor(R.color.COLOR_1082FF));
            tv_refresh.setBackgroundResource(R.drawable.btn_shape_retry_white);
        }
    }


    /**
     * 设置错误页面图片距顶部距离
     *
     * @param topDistance
     */
    public void setErrorTopLocation(int topDistance){
        // The cast needs the image's parent in include_load_error to be a LinearLayout.
        // topDistance goes through ScreenUtil.dip2px to become the top margin, and the other three
        // margins are reset to 0.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_error_img.getLayoutParams();
        //设置四个方向的间距
        params.setMargins( 0, ScreenUtil.dip2px(getContext(),topDistance), 0, 0);
        iv_error_img.setLayoutParams(params);
    }
}
