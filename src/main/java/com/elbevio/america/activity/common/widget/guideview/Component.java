/*
 * Describes guide content by a shape code, the side it anchors to, how it fits along that side,
 * x/y offsets, and the view it inflates.
 */
package com.elbevio.america.activity.common.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    
    int CIRCLE = 1;
    int ROUNDRECT = 0;
    
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;
    
    int FIT_START = 16;
    int FIT_CENTER = 32;
    int FIT_END = 48;
    
    int getAnchor();
    
    int getFitPosition();  // position that would fit
    
    int getXOffset();  // from anchor
    
    int getYOffset();
    
    View getView(LayoutInflater inflater);
}
