/*
 * Setters for the texts, icon and font shown by a pull-to-refresh loading layout. There is one
 * label each for pulling, release, refreshing and the last update.
 */
package com.garrora.xes.app.message.common.ui.ptr2;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public abstract interface ILoadingLayout
{
	void setLastUpdatedLabel(CharSequence label);

	void setLoadingDrawable(Drawable drawable);

	void setPullLabel(CharSequence pullLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);

	void setTextTypeface(Typeface tf);
}
