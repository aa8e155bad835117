/*
 * A search header built from head_search_view_layout, with a finish icon, an optional title, the
 * search EditText, a clear icon and a cancel text. Construction inflates and binds these views,
 * then installs permanent click handlers that forward to host listeners set later through the
 * setters. A listener left null makes its click do nothing. A text watcher on the field shows or
 * hides the clear icon by emptiness and then passes the change on to the host's TextWatcher.
 */
package com.elbevio.america.activity.mvp.selectcourse.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.america.activity.R;

public class HeadSearchView extends RelativeLayout {
    /**
     * Context from the constructor, used only to get a LayoutInflater in init.
     */
    private Context mContext;
    @BindView(R.id.btn_finish)
    ImageView btnFinish;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_clear_hotwords)
    ImageView btnClearHotwords;
    @BindView(R.id.btn_to_cancel)
    TextView btnToCancel;

    /**
     * Host callbacks, null until set. The handlers installed in initOnclick read these fields on
     * every click, so a setter called at any time after construction takes effect without rewiring
     * anything.
     */
    private View.OnClickListener btnFinishOnclick;
    private View.OnClickListener btnToCancelOnclick;
    private View.OnClickListener btnClearHotwordsOnclick;
    private View.OnClickListener edtSearchOnclick;

    /**
     * Host watcher; only its onTextChanged is ever invoked by this view, never its before or after
     * callbacks.
     */
    private TextWatcher textChanged;

    public HeadSearchView(Context context) {
        super(context);
        mContext = context;
        init();
        initOnclick();
    }

    public HeadSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // init must run before initOnclick, because initOnclick dereferences the views that
        // ButterKnife.bind fills in; reversing the calls would throw NullPointerException.
        init();
        initOnclick();
    }


    private void initOnclick() {

        btnFinish.setOnClickListener(v -> {
            if (btnFinishOnclick != null) {
                btnFinishOnclick.onClick(v);
            }
        });
        btnToCancel.setOnClickListener(v -> {
            if (btnToCancelOnclick != null) {
                btnToCancelOnclick.onClick(v);
            }
        });

        // Clearing goes through setText(""), which fires onTextChanged with empty text, so the
        // clear icon is hidden and the host watcher sees "" before the host clear listener runs.
        btnClearHotwords.setOnClickListener(v -> {
            edtSearch.setText("");
            if (btnClearHotwordsOnclick != null) {
                btnClearHotwordsOnclick.onClick(v);
            }
        });

        edtSearch.setOnClickListener(v -> {
            if (edtSearchOnclick != null) {
                edtSearchOnclick.onClick(v);
            }
        });
    }

    private void init() {
        // With attachToRoot true the layout is added under this RelativeLayout and the returned
        // root is this view itself, so binding searches its own children.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.head_search_view_layout, this, true);
        ButterKnife.bind(this, rootView);
        edtSearch.clearFocus();

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                // Only zero-length text counts as empty, so a lone space shows the clear icon even
                // though getEditText would trim it to "".
                if (TextUtils.isEmpty(keyword)) {
                    btnClearHotwords.setVisibility(GONE);
                } else {
                    btnClearHotwords.setVisibility(VISIBLE);
                }

                if (textChanged != null) {
                    textChanged.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setBtnClearHotwordsShow(boolean isShow) {
        if (isShow) {
            btnClearHotwords.setVisibility(VISIBLE);
        } else {
            btnClearHotwords.setVisibility(GONE);
        }
    }

    public void setBtnFinishOnclick(View.OnClickListener listener) {
        this.btnFinishOnclick = listener;
    }

    public void setBtnTocancelOnclick(View.OnClickListener listener) {
        this.btnToCancelOnclick = listener;
    }

    public void setbtnClearHotwordsOnclick(View.OnClickListener listener) {
        this.btnClearHotwordsOnclick = listener;
    }

    public void setEdtSearchOnclick(View.OnClickListener listener) {
        this.edtSearchOnclick = listener;
    }

    /**
     * Visibility is always applied, but the text changes only for a non-empty string; null or ""
     * keeps the previous title.
     */
    public void setTvSearchTitle(boolean show, String text) {
        tvSearchTitle.setVisibility(show ? VISIBLE : GONE);

        if (!TextUtils.isEmpty(text)) {
            tvSearchTitle.setText(text);
        }
    }

    public void setEdtSearchTextChanged(TextWatcher textChanged) {
        this.textChanged = textChanged;
    }

    public void setBtnFinish(boolean show) {
        btnFinish.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTvSearchTitle(boolean show) {
        tvSearchTitle.setVisibility(show ? VISIBLE : GONE);
    }

    public String getEditText() {
        // Leading and trailing whitespace is dropped, so "  math " comes back as "math".
        return edtSearch.getText().toString().trim();
    }

    public void setEditText(@NonNull String text) {
        // Empty or null text is ignored, so this cannot clear the field; the clear icon does that.
        // The selection at text.length() puts the cursor after the last character.
        if (!TextUtils.isEmpty(text)) {
            edtSearch.setText(text);
            edtSearch.setSelection(text.length());
        }
    }

    public void setHintText(@NonNull String text) {
        if (!TextUtils.isEmpty(text)) {
            edtSearch.setHint(text);
        }
    }

    public EditText getEditable() {
        return edtSearch;
    }

    @Override
    public void clearFocus() {
        this.edtSearch.clearFocus();
    }

    public void setFocusableInTouchMode(boolean model, boolean isFocus) {
        this.edtSearch.setFocusableInTouchMode(model);
        // With isFocus true the field becomes focusable but focus is not requested; with false
        // focus is cleared while focusable keeps its previous value.
        if (isFocus) {
            edtSearch.setFocusable(isFocus);
        } else {
            edtSearch.clearFocus();
        }
    }
}
