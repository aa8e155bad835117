/*
 * Marks event objects that can return an event through getEvent.
 */
package com.elbevio.america.activity.utils;

public interface OttoEvent {

    public OttoEvent getEvent();


}
