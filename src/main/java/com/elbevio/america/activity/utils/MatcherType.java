/*
 * Pairs an EditText with the integer type code its input is matched against.
 */
package com.elbevio.america.activity.utils;

import android.widget.EditText;

public class MatcherType {
    public int type;//要匹配的类型
    public EditText editText;

    public MatcherType(EditText editText, int type) {
        this.editText = editText;
        this.type = type;
    }
}
