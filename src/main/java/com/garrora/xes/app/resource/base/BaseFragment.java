/*
 * Provides the base for the app's fragments: onAttach keeps the host Activity and Context and
 * creates an action queue tied to a main-looper Handler, onCreateView inflates the layout from
 * getLayoutId, binds views with ButterKnife and then calls the interruptInject hook, and
 * onActivityCreated calls initEventAndData. onDestroyView releases the bindings and drops the root
 * view. Lifecycle callbacks are wrapped in tracing begin/end calls around the super calls.
 * loadMultipleRootFragment adds several child fragments through the queue and leaves one of them
 * visible.
 */
package com.garrora.xes.app.resource.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.resource.base.queue.Action;
import com.garrora.xes.app.resource.base.queue.ActionQueue;

/**
 * fragment基类，负责布局加载、view绑定和fragment加载队列
 */

@NBSInstrumented
public abstract class BaseFragment extends Fragment{

    public NBSTraceUnit _nbs_trace;
    private Unbinder mUnBinder;
    protected View mView;
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Created in onAttach, so loadMultipleRootFragment only works once the fragment is attached;
     * before that this field is null.
     */
    ActionQueue mActionQueue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, otherwise this cast throws ClassCastException.
        this.mActivity = (Activity) context;
        this.mContext = context;
        // Each attach replaces the queue with a new one, so a reattached fragment does not share a
        // queue with its earlier attachment.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mActionQueue = new ActionQueue(mHandler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.garrora.xes.app.resource.base.BaseFragment");
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        // Binding runs before interruptInject so that subclasses can already use the bound views
        // inside that hook.
        mUnBinder = ButterKnife.bind(this, mView);
        // Hook that runs after binding and before onActivityCreated, so a subclass can set up
        // objects that need the inflated view.
        interruptInject();
        View view = mView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), container,
                "com.garrora.xes.app.resource.base.BaseFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.garrora.xes.app.resource.base.BaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.garrora.xes.app.resource.base.BaseFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.garrora.xes.app.resource.base.BaseFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.garrora.xes.app.resource.base.BaseFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    /**
     * Empty by default; subclasses override it to do extra setup once mView exists and the views
     * are bound.
     */
    protected void interruptInject(){

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so subclasses can use mView and the bound fields when they load
        // data and register listeners.
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set mUnBinder; clearing mView keeps the destroyed view
        // hierarchy from being held by the fragment.
        mUnBinder.unbind();
        mView = null;
    }


    /**
     * Layout resource inflated as the fragment's root view in onCreateView.
     */
    protected abstract int getLayoutId();

    /**
     * Called once per onActivityCreated to load data and register listeners.
     */
    protected abstract void initEventAndData();

    /**
     * Adds every fragment to containerId in the child fragment manager and hides all but the one
     * at showPosition; with three fragments and showPosition 1, indexes 0 and 2 are hidden, and an
     * out-of-range showPosition hides all of them.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, Fragment... tos) {
        loadMultipleRootTransaction(getChildFragmentManager(), containerId, showPosition, tos);
    }

    private void loadMultipleRootTransaction(final FragmentManager fm, final int containerId, final int showPosition, final Fragment... tos) {
        enqueue(fm, new Action(Action.ACTION_LOAD) {
            @Override
            public void run() {
                FragmentTransaction ft = fm.beginTransaction();
                for (int i = 0; i < tos.length; i++) {
                    Fragment to = tos[i];
                    // The class name is used as the tag, so two fragments of the same class get
                    // the same tag.
                    final String toName = to.getClass().getName();
                    ft.add(containerId, to, toName);

                    if (i != showPosition) {
                        ft.hide(to);
                    }
                }
                // commitAllowingStateLoss lets the transaction commit after the state has been
                // saved, at the cost of losing it on state restore.
                ft.commitAllowingStateLoss();
            }
        });
    }

    /**
     * A null manager only logs a warning and drops the action, so the action never runs.
     */
    private void enqueue(final FragmentManager fm, Action action) {
        if (fm == null) {
            LogUtil.w("BaseFragment", "FragmentManager is null, skip the action!");
            return;
        }
        mActionQueue.enqueue(action);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }



}
