/*
 * Overlays a bottom sheet on the activity's content view, through one shared static instance.
 * addSheet must run first: it inflates the layout hidden, removes any sheet already attached,
 * caches the views and wires the background and close icon to dismiss. showSheet fades the
 * background in and slides the panel up from one screen height below over 300 ms. Dismissing does
 * the reverse in 100 ms and detaches the sheet when the slide ends, so a later showSheet needs a
 * fresh addSheet. isShowingSheet reports whether a sheet view is still attached.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.elbevio.america.activity.R;

public class PaymentDesDialog {
    /**
     * Single eager instance; its fields hold the views and activity from the last addSheet call.
     */
    private static PaymentDesDialog dialog = new PaymentDesDialog();

    private Activity activity;
    private DisplayMetrics dm;
    private ViewGroup contentView;
    private View sheetContent;
    private View viewSheetBg;
    private View llSheet;
    private TextView tvContent;

    public static PaymentDesDialog getInstance() {
        return dialog;
    }

    public void addSheet(Activity activity) {
        dm = new DisplayMetrics();
        // Screen height is used as the slide distance of the sheet
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.activity = activity;
        contentView = activity.findViewById(android.R.id.content);
        // Inflated with attachToRoot false and added by hand below, after any earlier sheet has
        // been removed.
        sheetContent = LayoutInflater.from(activity).inflate(R.layout.dialog_payment_instruction, contentView, false);
        sheetContent.setVisibility(View.GONE);
        // Removes any sheet already in this content view before attaching, so repeated calls do
        // not stack sheets.
        View attachedSheet = contentView.findViewById(R.id.view_sheet_bg);
        if (attachedSheet != null) {
            // findViewById can return a nested view, so this climbs parents until it reaches the
            // direct child of contentView, which is what removeView accepts.
            while (attachedSheet.getParent() != contentView) {
                attachedSheet = (View) attachedSheet.getParent();
            }
            contentView.removeView(attachedSheet);
        }
        contentView.addView(sheetContent);
        viewSheetBg = sheetContent.findViewById(R.id.view_sheet_bg);
        llSheet = sheetContent.findViewById(R.id.ll_sheet);
        tvContent = sheetContent.findViewById(R.id.tv_content);
        View ivCancle = sheetContent.findViewById(R.id.iv_canle);
        viewSheetBg.setOnClickListener((v -> disMissSheet(viewSheetBg, llSheet)));
        ivCancle.setOnClickListener((v -> disMissSheet(viewSheetBg, llSheet)));
    }

    /**
     * A null content keeps the text already in tvContent; any other value replaces it.
     */
    public void showSheet(String content) {
        if (content != null) {
            tvContent.setText(content);
        }
        sheetContent.setVisibility(View.VISIBLE);
        sheetContent.bringToFront();
        // Sets the panel off-screen before the animators start so the first frame does not draw it
        // at its resting position.
        llSheet.setTranslationY(dm.heightPixels);

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.setDuration(300L);
        alphaAnimator.addUpdateListener(valueAnimator -> {
            float alpha = (float) valueAnimator.getAnimatedValue();
            viewSheetBg.setAlpha(alpha);
        });
        alphaAnimator.start();

        // Runs from the screen height down to zero, e.g. on a 1920-pixel-high display the panel
        // moves from 1920 to 0 pixels offset over 300 ms.
        ValueAnimator translationAniamtor = ValueAnimator.ofFloat(dm.heightPixels, 0);
        translationAniamtor.setInterpolator(new DecelerateInterpolator());
        translationAniamtor.setDuration(300L);
        translationAniamtor.addUpdateListener(valueAnimator -> {
            float translationY = (float) valueAnimator.getAnimatedValue();
            llSheet.setTranslationY(translationY);
        });
        translationAniamtor.start();
    }

    /**
     * Does nothing before the first addSheet, when the cached views are still null.
     */
    public void disMissSheet() {
        if (viewSheetBg != null && llSheet != null) {
            disMissSheet(viewSheetBg, llSheet);
        }
    }

    private void disMissSheet(View viewSheetBg, View llSheet) {
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1, 0);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.setDuration(100L);
        alphaAnimator.addUpdateListener(valueAnimator -> {
            float alpha = (float) valueAnimator.getAnimatedValue();
            viewSheetBg.setAlpha(alpha);
        });
        alphaAnimator.start();

        // Mirrors the show slide, from 0 back to dm.heightPixels, but in 100 ms.
        ValueAnimator translationAniamtor = ValueAnimator.ofFloat(0, dm.heightPixels);
        translationAniamtor.setInterpolator(new DecelerateInterpolator());
        translationAniamtor.setDuration(100L);
        translationAniamtor.addUpdateListener(valueAnimator -> {
            float translationY = (float) valueAnimator.getAnimatedValue();
            llSheet.setTranslationY(translationY);
        });
        translationAniamtor.start();
        // Both animators last 100 ms; removal hangs only on the slide, so the sheet is detached
        // once the panel is fully off-screen.
        translationAniamtor.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                contentView.removeView(sheetContent);
            }
        });
    }

    /**
     * True from addSheet until removal finishes, including while the sheet is still GONE before
     * showSheet, since findViewById also finds hidden views.
     */
    public boolean isShowingSheet() {
        return contentView != null && contentView.findViewById(R.id.view_sheet_bg) != null;
    }
}
