/*
 * Callback reporting text inserted at an offset, or a range being deleted.
 */
package com.garrora.xes.app.message.ait;

public interface AitTextChangeListener {

    void onTextAdd(String text, int start, int length);

    void onTextDelete(int start, int end);
}
