// Part of the NetEase NIM SDK stand-in (internal): the InvocationFuture/AbortableFuture of the in-memory
// services. The call's work is already done when the future is made; the callback is told on the main thread.
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public final class NimFuture<T> implements AbortableFuture<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final boolean success;
    private final T result;
    private final int code;
    private volatile boolean aborted;

    private NimFuture(boolean success, T result, int code) {
        this.success = success;
        this.result = result;
        this.code = code;
    }

    public static <T> NimFuture<T> succeeded(T result) {
        return new NimFuture<>(true, result, 200);
    }

    public static <T> NimFuture<T> failed(int code) {
        return new NimFuture<>(false, null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                if (success) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
