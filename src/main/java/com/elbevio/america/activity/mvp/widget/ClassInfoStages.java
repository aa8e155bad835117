/*
 * Compound LinearLayout that inflates a layout holding a class info view, a stage list and an
 * image group, then shows one class and its stages. Each bindData overload first hands its model
 * to the class info view. It then builds a new StagesAdapter and vertical LinearLayoutManager for
 * the stage list and fills the adapter with the method that matches the model's stage type. Every
 * constructor calls init. The three bound views stay null until init has run ButterKnife, so any
 * bindData call before that fails.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.AllOrderInfoResult;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderRefundResult;
import com.elbevio.america.activity.mvp.selectcourse.model.OrderWaitResult;
import com.elbevio.america.activity.mvp.selectcourse.model.PayHistoryOrderItemBean;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiBaseBean;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiV2StagesBean;
import com.elbevio.america.activity.mvp.selectcourse.widget.PYClassInfoView;
import com.elbevio.america.activity.mvp.usercenter.adapter.StagesAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.Stages;

import java.util.ArrayList;

public class ClassInfoStages extends LinearLayout {

    private View    view;
    private Context context;
    @BindView(R.id.py_class_info)   PYClassInfoView pyClassInfoView;
    @BindView(R.id.rv_class_stages) RecyclerView mRvStages;
    @BindView(R.id.layout_omo_image) ViewGroup mLayoutOmoImage;

    public ClassInfoStages(Context context) {
        super(context);
        init(context);
    }

    public ClassInfoStages(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClassInfoStages(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Replaced on every stage setup, so only the adapter from the latest bind is attached to the
     * list.
     */
    private StagesAdapter stagesAdapter;

    public void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout to this view and returns this view
        // itself. ButterKnife then looks up the annotated ids within it.
        view = LayoutInflater.from(getContext()).inflate(R.layout.include_classinfo_stages, this);
        ButterKnife.bind(this, view);
    }

    /**
     * A new adapter and layout manager are made on each call rather than reused. Binding again
     * therefore replaces the shown stages instead of adding to them.
     */
    private void initStages(ArrayList<Stages> stages) {
        stagesAdapter = new StagesAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvStages.setLayoutManager(linearLayoutManager);
        mRvStages.setAdapter(stagesAdapter);

        stagesAdapter.addAll(stages);
    }

    private void initStagesMultiRefund(ArrayList<TuifeiBaseBean> stages) {
        stagesAdapter = new StagesAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvStages.setLayoutManager(linearLayoutManager);
        mRvStages.setAdapter(stagesAdapter);

        stagesAdapter.addAllV2(stages);
        // Only this setup turns off nested scrolling on the stage list; the other two leave it at
        // its default.
        mRvStages.setNestedScrollingEnabled(false);
    }

    /**
     * Pay history stages use their own item type and the adapter's pay-history fill method.
     */
    private void initStagesPayHistory(ArrayList<PayHistoryOrderItemBean.PayHistoryClassStageBean> stages) {
        stagesAdapter = new StagesAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvStages.setLayoutManager(linearLayoutManager);
        mRvStages.setAdapter(stagesAdapter);

        stagesAdapter.addAllPayHistory(stages);
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE, which is passed straight to the image
     * group.
     */
    public  void setLayoutOmoImage(int visibly){
        mLayoutOmoImage.setVisibility(visibly);
    }

    public void bindData(AllOrderInfoResult.ClassInfo classInfo, int orderStatus) {
        pyClassInfoView.bindData(classInfo,orderStatus);

        // Only this overload checks for a null or empty stage list. In that case it skips the
        // setup, so any adapter from an earlier bind stays attached. The other overloads pass
        // their list on unchecked.
        if (classInfo.stages != null && classInfo.stages.size() > 0) {
            initStages(classInfo.stages);
        }
    }

    public void bindData(OrderRefundResult basebean) {
        pyClassInfoView.bindData(basebean);
        initStages(basebean.getStages());
    }

    /**
     * Refund entries go through the multi-refund setup, which fills the adapter with addAllV2 and
     * disables nested scrolling.
     */
    public void bindData(TuifeiV2StagesBean.ClassBean basebean) {
        pyClassInfoView.bindData(basebean);
        initStagesMultiRefund(basebean.stages);
    }

    public void bindData(CreateOrderResult.PromotGroupsBean.ClassesBean classesBean) {
        pyClassInfoView.bindData(classesBean);
        initStages(classesBean.getStages());
    }

    public void bindData(OrderWaitResult.ClassInfosBean classInfosBean) {
        pyClassInfoView.bindData(classInfosBean);
        initStages(classInfosBean.getStages());
    }
    /**
     * Stages come from the model's list field rather than a getter.
     */
    public void bindData(PayHistoryOrderItemBean classInfosBean) {
        pyClassInfoView.bindData(classInfosBean);
        initStagesPayHistory(classInfosBean.list);
    }


    /**
     * Returns the bound child so callers can adjust it directly; it is null before init and after
     * the binding is cleared.
     */
    public PYClassInfoView getPyClassInfoView(){
        return pyClassInfoView;
    }
}
