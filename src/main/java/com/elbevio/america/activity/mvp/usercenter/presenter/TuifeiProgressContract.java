/*
 * Defines the contract for loading refund progress: the presenter requests progress for a
 * registration id, and the view receives the stages as a TuifeiStagesBean.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.usercenter.model.TuifeiStagesBean;

public class TuifeiProgressContract {
    public interface View extends BaseView{
        void onTuifeiProgressLoaded(TuifeiStagesBean data);
    }

    public interface Presenter extends BasePresenter<View>{
        void loadTuifeiProgress(String registerId);
    }
}
