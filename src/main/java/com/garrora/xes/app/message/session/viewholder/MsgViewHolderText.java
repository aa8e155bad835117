package com.garrora.xes.app.message.session.viewholder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;

import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.im.api.NimUIKit;
import com.garrora.xes.app.message.R;
import com.garrora.xes.app.message.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.garrora.xes.app.message.common.ui.widget.TextViewFixTouchConsume;
import com.garrora.xes.app.message.session.emoji.MoonUtil;
import com.garrora.xes.app.message.utils.LinkMovementClickMethod;
import com.garrora.xes.app.message.utils.MyURLSpan;
import com.garrora.xes.app.message.utils.PhoneSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本消息展示ViewHolder
 */

public class MsgViewHolderText extends MsgViewHolderBase {
    /**
     * Assigned in inflateContentView; every other method here reads it, so that lookup must run
     * before binding or clicks.
     */
    protected TextViewFixTouchConsume bodyTextView;

    /**
     * 匹配电话号码或网址
     */
    private String patternAll = "([0-9]{7,})|([a-zA-Z]+://[^\\s]*)";

    /**
     * 匹配网址
     */
    private String patternUrl = "([a-zA-Z]+://[^\\s]*)";

    /**
     * 匹配纯电话号码
     */
    private String patternPhone = "([0-9]{7,})";


    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = (TextViewFixTouchConsume) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        // Sets background and padding first, so they apply even when the content is empty and the
        // text steps below are skipped.
        layoutDirection();

        // 根据消息方向设置文字颜色
        bodyTextView.setTextColor(isReceivedMessage() ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);

        // Set here and again at the end, so the movement method is in place whether or not a match
        // later replaces the text.
        bodyTextView.setMovementMethod(LinkMovementClickMethod.getInstance());

        String content = getDisplayText();
        if (!TextUtils.isEmpty(content)) {
            // String length counts UTF-16 units, so "ok" or one emoji stored as a surrogate pair
            // is centred, while "hello" is left-aligned and vertically centred.
            if (content.length() > 2) {
                bodyTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                bodyTextView.setGravity(Gravity.CENTER);
            }
            // The plain text is set first so the bubble shows the message even when no number or
            // address is found.
            bodyTextView.setText(getDisplayText());

            // Long presses go to the adapter's event listener with the container, the item view
            // and the message; nothing happens when no listener is set.
            bodyTextView.setLongPressListener(new TextViewFixTouchConsume.OnLongPressListener() {
                @Override
                public void onLongPress(MotionEvent event) {
                    // 消息长按
                    if (getMsgAdapter().getEventListener() != null) {
                        getMsgAdapter().getEventListener().onViewHolderLongClick(contentContainer,
                                view, message, event);
                    }
                }
            });

            // 表情处理
            MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView, getDisplayText(), 0, isReceivedMessage());

            String url = getUrl(content, patternAll);

            // With no match, the text stays as set above and as MoonUtil left it.
            if (!TextUtils.isEmpty(url)) {

                //要设置颜色
                String encodedUrl = TextUtils.htmlEncode(url);
                // Only the first match's text is wrapped in the colour tag.
                String endUrl = "<font color='" + "#002aff" + "'>" + encodedUrl + "</font>";
                // Both the content, with its emoticons as emoji, and the match are HTML-encoded,
                // so the encoded match is found inside the encoded text. Every occurrence of the
                // first match is wrapped. For example, "call 12345678 now" becomes
                // "call <font ...>12345678</font> now".
                String newText = TextUtils.htmlEncode(MoonUtil.replaceEmoticons(content).toString()).replace(encodedUrl, endUrl);
                // Html.fromHtml decodes the entities again, so the spannable's offsets follow the
                // shown text, not the encoded string.
                Spanned spanned = Html.fromHtml(newText);
                if (spanned instanceof Spannable) {
                    Spannable spannable = (Spannable) spanned;

                    //网址识别
                    Matcher urlMatch = Pattern.compile(patternUrl).matcher(spannable);
                    while (urlMatch.find()) {
                        int start = urlMatch.start();
                        int end = urlMatch.end();

                        URLSpan[] urlSpans = spannable.getSpans(start, end, URLSpan.class);
                        // A new span is added only where no URLSpan already covers the range.
                        if (urlSpans.length == 0) {

                            spannable.setSpan(new MyURLSpan(context.getApplicationContext(), urlMatch.group(), R.color.nim_color_49ffde), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    //电话号识别
                    Matcher phoneMatch = Pattern.compile(patternPhone).matcher(spannable);
                    while (phoneMatch.find()) {
                        int start = phoneMatch.start();
                        int end = phoneMatch.end();

                        URLSpan[] urlSpans = spannable.getSpans(start, end, URLSpan.class);
                        if (urlSpans.length == 0) {

                            spannable.setSpan(new PhoneSpan(context.getApplicationContext(), phoneMatch.group(), R.color.nim_color_49ffde), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    // Replaces the text set earlier with the coloured, spanned version; the
                    // movement method is set again after it.
                    bodyTextView.setText(spannable);
                    bodyTextView.setMovementMethod(LinkMovementClickMethod.getInstance());
                }
            }

        }

    }

    /**
     * Both directions use 8dp padding on every side; only the background selector differs.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            bodyTextView.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            bodyTextView.setPadding(ScreenUtil.dip2px(context, 8), ScreenUtil.dip2px(context, 8), ScreenUtil.dip2px(context, 8), ScreenUtil.dip2px(context, 8));
        } else {
            bodyTextView.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            bodyTextView.setPadding(ScreenUtil.dip2px(context, 8), ScreenUtil.dip2px(context, 8), ScreenUtil.dip2px(context, 8), ScreenUtil.dip2px(context, 8));
        }
    }

    @Override
    protected int leftBackground() {
        // Returns 0 for both sides; the bubble background is set on the text view by
        // layoutDirection instead.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * ***************************************** 显示 ************************************************
     */

    protected String getDisplayText() {
        return message.getContent();
    }

    /**
     * The parameter hides the field of the same name. Each match is also logged at error level
     * before it is returned.
     */
    public String getUrl(String str, String patternUrl) {
        Pattern pattern = Pattern.compile(patternUrl);
        Matcher matcher = pattern.matcher(str);
        String oldUrl = "";
        if (matcher.find()) {
            Log.e("messageLsw", matcher.group(0));
            oldUrl = matcher.group();
        }
        return oldUrl;
    }

    @Override
    protected void onItemClick() {
        String content = getDisplayText();

        String url = getUrl(content, patternAll);

        if (!TextUtils.isEmpty(url)) {
            // The address pattern is checked on its own because the combined match may be a digit
            // run that comes before an address in the text.
            if (TextUtils.isEmpty(getUrl(content, patternUrl))) {
                // 消息中没有网址，按电话号码拨号
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // For example, "call 12345678" builds the URI "tel:12345678" and opens it with a
                // VIEW intent.
                Uri content_url = Uri.parse("tel:" + url);
                intent.setData(content_url);
                // If no activity can handle the intent, the exception is caught and the click does
                // nothing.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {

                }
            } else {

                // 消息中有网址，使用浏览器打开；没有协议头时补全前缀
                String newUrl = makeUrl(getUrl(content, patternUrl), new String[]{
                        "http://", "https://", "rtsp://", "http://h5"
                });
                // The address always contains "://" by the pattern, so makeUrl only normalises or
                // prefixes the scheme.
                Uri uri = Uri.parse(newUrl);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The browser receives this app's package name as the application id with the
                // intent.
                it.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                try {
                    context.startActivity(it);
                } catch (ActivityNotFoundException ex) {

                }
            }
        }

    }

    private static String makeUrl(String url, String[] prefixes) {
        boolean hasPrefix = false;
        for (int i = 0; i < prefixes.length; i++) {
            if (url.regionMatches(true, 0, prefixes[i], 0, prefixes[i]
                    .length())) {
                hasPrefix = true;

                if (!url.regionMatches(false, 0, prefixes[i], 0, prefixes[i]
                        .length())) {
                    url = prefixes[i] + url.substring(prefixes[i].length());
                }
                // The loop stops at the first prefix that matches, so the list order decides which
                // prefix wins.
                break;
            }
        }
        // The length check keeps an empty prefix array from indexing out of bounds; the url is
        // then returned unchanged.
        if (!hasPrefix && prefixes.length > 0) {
            url = prefixes[0] + url;
        }
        return url;
    }

}
