/*
 * A view contract that lets a fragment turn a custom animation on or off.
 */
package com.elbevio.america.activity.mvp.servicecenter.presenter;

import com.garrora.xes.app.resource.base.BaseView;

public interface ServiceCenterFragmentInterface extends BaseView {
    void setUseCustomAnimation(boolean useCustomAnimation);
}
