// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.InvocationFuture: the pending answer of a
// service call; the callback is told on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
