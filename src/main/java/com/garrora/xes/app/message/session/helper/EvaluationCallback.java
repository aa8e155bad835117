/*
 * Callback told whether an evaluation submission succeeded or failed.
 */
package com.garrora.xes.app.message.session.helper;

public interface EvaluationCallback {
    void success();

    void failure(Exception e);
}
