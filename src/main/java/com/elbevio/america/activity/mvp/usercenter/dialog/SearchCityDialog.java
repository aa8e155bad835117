/*
 * Shows a centered city-search box whose Go button stays disabled until the trimmed input reaches
 * four characters, then hands that trimmed text to the listener given at construction and closes.
 * initView disables Go first, installs an emoji-blocking input filter and a watcher that re-checks
 * the enable state after every edit, wires both buttons, and schedules keyboard focus on the input
 * field.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.EmojiExcludeFilter;
import com.elbevio.america.activity.mvp.widget.dialog.BaseDialog;
import com.elbevio.america.activity.utils.RequestFocus;

public class SearchCityDialog extends BaseDialog{
    OnGoClickListener onGoClickListener;

    @BindView(R.id.edt_search_city_input)
    EditText mEdtinput;
    @BindView(R.id.tv_search_city_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_search_city_go)
    TextView mTvGo;
    /**
     * Threshold compared against the trimmed length: "  Bos " trims to "Bos" (3) and keeps Go
     * disabled, while "Bost" (4) enables it.
     */
    private int minInputSize=4;
    public interface OnGoClickListener{
        void onGoClick(String keyword);
    }

    public SearchCityDialog(Activity activity, OnGoClickListener go){
        super(activity,R.style.dialogStyle);
        this.onGoClickListener=go;
        // Stored so focus() can reach the activity later; focusing is skipped if no owner activity
        // is set.
        setOwnerActivity(activity);
    }

    public static final int REQUEST_CODE_CITY = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_search_city;
    }

    @Override
    public int getLayoutWidth() {
        return 1;
    }

    @Override
    public int getLayoutHeight() {
        return 0;
    }

    @Override
    public int getLayoutPosition() {
        return Gravity.CENTER;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void initView() {
        // Starts disabled because the field is empty at setup; the watcher only runs on later
        // edits.
        setSearchEnable(false);
        mEdtinput.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        mEdtinput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content=s.toString().trim();
                // Trimming first means input made only of spaces never enables Go.
                setSearchEnable(content.length()>= minInputSize);

            }
        });
        mTvGo.setOnClickListener(v -> {
            // Trimmed again here so the listener receives the same value the length check judged.
            String keyName=mEdtinput.getText().toString().trim();
            if(onGoClickListener!=null) onGoClickListener.onGoClick(keyName);
            dismiss();
        });
        mTvCancel.setOnClickListener(v -> dismiss());
        focus();
    }

    private void focus(){
        // Runs 100 ms after posting, and only if the owner activity and the field still exist when
        // the delayed task runs.
        mEdtinput.postDelayed(()->{
            if(getOwnerActivity()!=null&&mEdtinput!=null)
                RequestFocus.focus(getOwnerActivity(),mEdtinput);
        },100);
    }
    /**
     * Keeps the enabled flag and the text colour in step, using one colour resource for enabled
     * and another for disabled.
     */
    private void setSearchEnable(boolean isenable){
        mTvGo.setEnabled(isenable);
        if(isenable){
            mTvGo.setTextColor(ContextCompat.getColor(getContext(),R.color.COLOR_007AFF));
        }else{
            mTvGo.setTextColor(ContextCompat.getColor(getContext(),R.color.COLOR_808080));
        }
    }
}
