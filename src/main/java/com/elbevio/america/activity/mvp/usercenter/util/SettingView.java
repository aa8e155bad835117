/*
 * Reusable settings row that inflates settingview into itself and binds its title and description
 * TextViews with ButterKnife. It offers chainable setters so a caller can configure the row in one
 * expression.
 */
package com.elbevio.america.activity.mvp.usercenter.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.america.activity.R;

public class SettingView extends LinearLayout{
    @BindView(R.id.setting_title)
    TextView setting_title;
    @BindView(R.id.setting_desc)
    TextView setting_desc;
    View rootView;
    public SettingView(Context context) {
        super(context);
        init();
    }

    public SettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public void init(){
        // Runs in both constructors; every with* method relies on the fields bound here.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.settingview,this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Changes only the title's colour, to COLOR_A1A5BB; the text size is left as it is.
     */
    public SettingView withTextsizeSmall(){
        setting_title.setTextColor(getResources().getColor(R.color.COLOR_A1A5BB));
        return this;
    }

    /**
     * Each setter returns this, so calls can be chained after construction.
     */
    public SettingView withTitle(String title){
        setting_title.setText(title);
        return this;
    }

    public SettingView withDesc(String text){
        setting_desc.setText(text);
        return this;
    }
}
