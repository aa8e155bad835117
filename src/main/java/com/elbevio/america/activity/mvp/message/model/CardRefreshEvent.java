/*
 * Marker event with no fields whose getEvent returns a fresh CardRefreshEvent.
 */
package com.elbevio.america.activity.mvp.message.model;

import com.elbevio.america.activity.utils.OttoEvent;

/**
 * Description : 重新加载
 */
public class CardRefreshEvent implements OttoEvent {
    @Override
    public OttoEvent getEvent() {
        return new CardRefreshEvent();
    }
}
