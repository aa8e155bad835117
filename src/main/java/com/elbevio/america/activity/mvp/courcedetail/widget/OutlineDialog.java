/*
 * Hosts another fragment inside a bottom-sheet dialog. A caller passes the content fragment to
 * setFragment and then shows the dialog. onCreateView inflates a shell with a close button, picks
 * the title from the content fragment's type, and attaches that fragment as a child. onStart
 * styles the window, and show is overridden so it can commit after state is saved.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.view.OutlineCourceDetialFragment;

import java.lang.reflect.Field;

@NBSInstrumented
public class OutlineDialog extends DialogFragment {
    public NBSTraceUnit _nbs_trace;
    /**
     * Attached only in onCreateView, so it must be set before the view is created; null leaves the
     * placeholder empty.
     */
    Fragment mFragment;

    public void setFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.elbevio.america.activity.mvp.courcedetail.widget.OutlineDialog");
        View root = inflater.inflate(R.layout.bottom_dialog_placeholder, container, false);
        root.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // An OutlineCourceDetialFragment gets the course-content title; any other fragment, or
        // null, gets the class-schedule title.
        String text;
        if (mFragment instanceof OutlineCourceDetialFragment)
            text = getString(R.string.hk_course_content);
        else
            text = getString(R.string.title_class_schedule);
        ((TextView) root.findViewById(R.id.tvtitle)).setText(text);
        if (mFragment != null) {
            // Adding through the child manager ties the content fragment's lifecycle to this
            // dialog's.
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.place_holder, mFragment);
            transaction.commit();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), container, "com.elbevio.america.activity.mvp.courcedetail.widget.OutlineDialog");
        return root;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.elbevio.america.activity.mvp.courcedetail.widget.OutlineDialog");
        super.onStart();
        // The dialog and its window are styled only after super.onStart.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Colour 0 is fully transparent, so only the inflated layout's background shows.
        ColorDrawable d = new ColorDrawable(0);
        window.setBackgroundDrawable(d);
        WindowManager.LayoutParams attrib = window.getAttributes();
        attrib.gravity = Gravity.BOTTOM;
        attrib.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width, with a fixed height of 420 passed through ScreenUtil.dip2px.
        attrib.height = ScreenUtil.dip2px(getContext(), 420);
        window.setAttributes(attrib);
        window.setWindowAnimations(R.style.bottomMenuAnimation);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.elbevio.america.activity.mvp.courcedetail.widget.OutlineDialog");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 重写此方法，通过反射设置状态后以commitAllowingStateLoss显示
        // try & catch 避免反射错误出发crash，保险起见
        try {
            // These are the two private flags the base show sets, so the base class still treats
            // the dialog as shown and dismiss works as usual.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shown.setAccessible(true);

            dismissed.setBoolean(this, false);
            shown.setBoolean(this, true);

            // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
            // after the host has saved its state.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            super.show(manager, tag);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.elbevio.america.activity.mvp.courcedetail.widget.OutlineDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.elbevio.america.activity.mvp.courcedetail.widget.OutlineDialog");
    }
}
