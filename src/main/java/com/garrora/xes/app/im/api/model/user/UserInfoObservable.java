/*
 * Keeps a set of profile-change observers and delivers each change to them on the main looper.
 * Registration and notification share one lock, and each notification works on a copy of the set
 * taken when it is called.
 */
package com.garrora.xes.app.im.api.model.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the UserInfoObservers and tells them, on the main thread, which accounts' profiles
 * changed.
 */
public class UserInfoObservable {

    private final List<UserInfoObserver> observers = new ArrayList<>();
    private final Handler uiHandler;

    public UserInfoObservable(Context context) {
        // Falls back to the process's main looper when no context is given, so the handler is
        // always bound to the main thread.
        Looper looper = context != null ? context.getMainLooper() : Looper.getMainLooper();
        uiHandler = new Handler(looper);
    }

    /**
     * Adds (register true) or removes (false) an observer.
     */
    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public synchronized void notifyUserInfoChanged(final List<String> accounts) {
        // This copy fixes who is told: an observer removed after this call is still told, and one
        // added later is not.
        final List<UserInfoObserver> snapshot = new ArrayList<>(observers);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (UserInfoObserver observer : snapshot) {
                    observer.onUserInfoChanged(accounts);
                }
            }
        });
    }
}
