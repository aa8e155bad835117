/*
 * Shows which email address awaits verification, with the address coloured inside the label. The
 * verify text opens EmailActivity with verify "1", and the replace text opens AddEmailActivity,
 * both for a result. Any child that returns result code 1, as EmailActivity does after a
 * successful check, makes this screen finish too.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseActivity;

public class EmailVerifyActivity extends BaseActivity {

    @BindView(R.id.email_lable_text)
    TextView lableText;
    @BindView(R.id.verify_email)
    TextView verifyText;
    @BindView(R.id.replace_email)
    TextView repaceText;

    private String email;

    @Override
    protected int getLayout() {
        return R.layout.activity_verify_email;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.email_complete));
        email = getIntent().getStringExtra("email");
        String label = String.format(getString(R.string.verify_email), email);
        SpannableStringBuilder highlight = new SpannableStringBuilder(label);
        lableText.setMovementMethod(LinkMovementMethod.getInstance());
        highlight.setSpan(new TextClick(), 18, 18 + email.length()+1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lableText.setText(highlight);
        verifyText.setOnClickListener(v -> {
            Intent intent = new Intent(this, EmailActivity.class);
            intent.putExtra("email", email);
            intent.putExtra("verify", "1");
            startActivityForResult(intent, 0);
        });
        repaceText.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddEmailActivity.class);
            startActivityForResult(intent, 0);
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            finish();
        }
    }

    //可点击文字
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Colours the span with COLOR_2567FF on a COLOR_FFFFFF background and removes the link
            // underline. onClick is empty, so the span only styles the email.
            ds.setColor(getResources().getColor(R.color.COLOR_2567FF));
            ds.setUnderlineText(false);
            ds.bgColor = getResources().getColor(R.color.COLOR_FFFFFF);
        }
    }
}
