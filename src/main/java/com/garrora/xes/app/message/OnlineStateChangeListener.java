package com.garrora.xes.app.message;

import java.util.Set;

/**
 * 在线状态变化回调处理。
 */
public interface OnlineStateChangeListener {
    /**
     * Called with the accounts whose online state changed.
     */
    void onlineStateChange(Set<String> accounts);
}
