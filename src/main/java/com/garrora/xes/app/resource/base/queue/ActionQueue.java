package com.garrora.xes.app.resource.base.queue;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Runs fragment actions one after another on the main thread, so transactions issued in a burst
 * (or while another is pending) commit in order. A load action issued on the main thread with
 * nothing queued runs immediately, so root fragments exist as soon as loadRootFragment returns.
 */
public class ActionQueue {

    private final Queue<Action> mQueue = new LinkedList<>();
    private final Handler mMainHandler;

    public ActionQueue(Handler mainHandler) {
        this.mMainHandler = mainHandler;
    }

    public void enqueue(final Action action) {
        if (action.action == Action.ACTION_LOAD && mQueue.isEmpty()
                && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            action.run();
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                enqueueAction(action);
            }
        });
    }

    private void enqueueAction(Action action) {
        mQueue.add(action);
        if (mQueue.size() == 1) {
            handleAction();
        }
    }

    private void handleAction() {
        if (mQueue.isEmpty()) {
            return;
        }
        Action action = mQueue.peek();
        action.run();
        executeNextAction(action);
    }

    private void executeNextAction(Action action) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mQueue.poll();
                handleAction();
            }
        }, action.duration);
    }
}
