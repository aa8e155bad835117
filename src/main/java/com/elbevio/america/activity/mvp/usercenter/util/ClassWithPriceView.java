/*
 * Compound row that inflates class_with_money into itself. It shows a class name followed by a
 * refund label and amount, draws the currency symbol and amount in COLOR_FA4250, and shrinks the
 * symbol's first character to 0.8 size.
 */
package com.elbevio.america.activity.mvp.usercenter.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;

public class ClassWithPriceView extends LinearLayout {
    @BindView(R.id.setting_title)
    TextView setting_title;
    View rootView;

    public ClassWithPriceView(Context context) {
        super(context);
        init();
    }

    public ClassWithPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Passing this as the root attaches the inflated views directly to the LinearLayout, so
        // ButterKnife can find setting_title under it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.class_with_money, this);
        ButterKnife.bind(this, rootView);

    }

    public void setText(String claName,String price){
        String money = XesAPP.getInstance().getString(R.string.money);
        String content = claName+"  实退金额:  "+money+price;
        String indexText = money;
        // indexOf finds the first occurrence of the currency string. For example, with symbol S,
        // name "Art" and price "50", the content is "Art  实退金额:  S50" and colouring starts at S.
        // If the class name itself contains the symbol, the span starts inside the name.
        int startIndexOfLink = content.indexOf(indexText);
        int endIndexOfLink = content.length();

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // The colour span runs from the symbol to the end of the content, so it covers both the
        // symbol and the price.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.COLOR_FA4250)),
                startIndexOfLink, endIndexOfLink,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 货币符号缩小为原来的0.8倍
        builder.setSpan(new RelativeSizeSpan(0.8f), startIndexOfLink, startIndexOfLink+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setting_title.setText(builder);
        // LinkMovementMethod lets the TextView respond to touches on clickable spans in its text.
        setting_title.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
