/*
 * Footer that keeps its parent's load-more behaviour but shows a slogan string in the complete and
 * no-more states. Other states keep whatever text the parent gave the label.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elbevio.america.activity.R;

public class HomeFeedMoreFooter extends LoadMoreClickToAddMoreFooter {

  private Context context;

  public HomeFeedMoreFooter(Context context) {
    super(context);
    this.context = context;
  }

  public HomeFeedMoreFooter(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  @Override
  public void setState(int state) {
    // The parent handles the state first, so for these two states the slogan set below is the last
    // text written to mText.
    super.setState(state);
    switch (state) {
      case STATE_COMPLETE:
      case STATE_NOMORE:
        mText.setText(getContext().getString(R.string.hk_slogan));
        break;
    }
  }

  /**
   * Returns the parent's mText label typed as a plain View.
   */
  public View getTextView(){
    return mText;
  }
}
