package com.elbevio.america.activity.mvp.message.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The class rating of the evaluation screen: five stars rated in half stars, so a rating r is
 * sent as the score r * 2 (0..10).
 */
public class RatingBar extends com.garrora.xes.app.message.utils.RatingBar {

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStepSize(StepSize.Half);
    }
}
