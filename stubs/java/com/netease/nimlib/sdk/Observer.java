// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.Observer: receives the events of the services'
// observe* methods (on the main thread).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {

    void onEvent(T t);
}
