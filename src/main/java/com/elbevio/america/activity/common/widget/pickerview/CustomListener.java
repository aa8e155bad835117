/*
 * Single callback that receives a View for caller-side layout setup.
 */
package com.elbevio.america.activity.common.widget.pickerview;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
