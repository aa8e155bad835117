// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.AbortableFuture: an InvocationFuture whose
// callback can be called off before it is told.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {

    boolean abort();
}
