/*
 * Shows one paged list of classes for a class-transfer screen, in one of two modes chosen by the
 * TransferTarget argument. The source mode lists the user's own classes, unfinished first, with
 * finished ones loaded on demand; the target mode lists classes to transfer into, filtered by a
 * request bean built from setClassType and setFilterData. List loads go through
 * mPresenter.loadListData and come back to onGetClassInfoSucc or onGetClassInfoFailed, which split
 * into refreshData and loadMoreData; both keep mList and the adapter's list in step. A transfer
 * runs as a chain of callbacks: optional teacher choice, getTransferClassInfo, a confirm dialog,
 * transferClass, then a queue query whose success posts TransferSuccEvent and opens the success
 * screen. The onlineClick flag and the sourceClass, targetClass and currentClickClass fields carry
 * state between those callbacks.
 */
package com.elbevio.america.activity.mvp.usercenter.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpFragment;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.http.exception.ERROR;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.usercenter.adapter.SourceAdapter;
import com.elbevio.america.activity.mvp.usercenter.adapter.TargetAdapter;
import com.elbevio.america.activity.mvp.usercenter.dialog.SelecteTeacherDialog;
import com.elbevio.america.activity.mvp.usercenter.dialog.TransferClassTipDialog;
import com.elbevio.america.activity.mvp.usercenter.model.FilterBean;
import com.elbevio.america.activity.mvp.usercenter.model.FilterIconEvent;
import com.elbevio.america.activity.mvp.usercenter.model.LeftTransferTimeEntity;
import com.elbevio.america.activity.mvp.usercenter.model.QueryQuenBean;
import com.elbevio.america.activity.mvp.usercenter.model.ShowFilterTransfSub;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassInfoResponse;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassResponse;
import com.elbevio.america.activity.mvp.usercenter.model.TransferSuccEvent;
import com.elbevio.america.activity.mvp.usercenter.model.TransferTargetClassRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.ZhuanbanResultBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.ClassTransferLogicContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.ClassTransferLogicPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.TeacherListContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.TeacherListPresenter;
import com.elbevio.america.activity.mvp.usercenter.presenter.TransferClassContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.TransferClassPresenter;
import com.elbevio.america.activity.mvp.usercenter.view.SelectAndChangeClassSuccessActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TargetTransferActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TransferRecordsActivity;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for three presenters: mPresenter loads lists and transfer info,
 * transferLogicPresenter performs the transfer and the queue query, and teacherListPresenter
 * fetches teachers for online classes.
 */
public class TransferClassFragment extends MvpFragment<TransferClassPresenter> implements TransferClassContract.View, ClassTransferLogicContract.View, TeacherListContract.View {
    /**
     * Raw class type as passed to setClassType; it is handed to TargetAdapter and posted in
     * ShowFilterTransfSub.
     */
    private int classType;
    /**
     * Request class type and biz type derived from classType in setClassType; they keep their
     * defaults (0 and null) when classType is none of 1, 2 or 4.
     */
    private int mClassType;
    private String mBizType;
    private String mClassId;
    @BindView(R.id.recylerView_class_info)
    XRecyclerView mRecyleViewClassInfo;
    @BindView(R.id.layout_mult_status)
    MultipleStatusLayout multipleStatusLayout;
    /**
     * Either a TargetAdapter or a SourceAdapter depending on mIsTransferTarget; each branch casts
     * it to the matching type.
     */
    private RecyclerView.Adapter mClassInfoAdapter;
    /**
     * Copy of the rows currently shown, replaced on refresh and extended on load more; its size
     * drives the load-more stop check.
     */
    private List mList;
    /**
     * Mode flag read from the fragment arguments in initEventAndData; it stays true when the
     * argument is absent.
     */
    private boolean mIsTransferTarget = true;
    /**
     * Paging and filter state sent with every list load: a TransferTargetClassRequestBean in
     * target mode, a plain TransferClassRequestBean in source mode.
     */
    private TransferClassRequestBean requestBean;
    /**
     * In source mode, true while finished classes are being loaded or shown; it goes with
     * courseStatus "1" and marks rows with class_over.
     */
    private boolean mIsClassOver = false;
    @BindView(R.id.importent_text)
    TextView importantText;
    private TransferClassTipDialog transferClassTipDialog;
    /**
     * Suppresses FilterIconEvent on the first successful target load; cleared after the first
     * refresh result or connection-error screen.
     */
    private boolean isFirstLoad = true;
    @Inject
    protected ClassTransferLogicPresenter transferLogicPresenter;

    private TransferClassEntity sourceClass;
    private TransferClassEntity targetClass;
    /**
     * Target row whose transfer button was last tapped; used as the fallback target when transfer
     * info does not return exactly two classes.
     */
    private TransferClassEntity currentClickClass;
    /**
     * Set once a teacher was chosen for an online class; ongetTransferClassInfoSucc uses it to
     * choose between the confirm dialog and a direct transfer, and each transfer result resets it.
     */
    private boolean onlineClick = false;

    @Inject
    protected TeacherListPresenter teacherListPresenter;

    /**
     * Stores the mode under the TransferTarget key, which initEventAndData reads back.
     */
    public static TransferClassFragment newInstance(boolean isTransferTarget) {
        TransferClassFragment transferClassFragment = new TransferClassFragment();
        Bundle args = new Bundle();
        args.putBoolean("TransferTarget", isTransferTarget);
        transferClassFragment.setArguments(args);
        return transferClassFragment;
    }

    /**
     * Must be called before initEventAndData in target mode, because the request bean copies
     * mClassType, mBizType and mClassId there. Example: classType 1 gives mClassType 2 with
     * bizType "32", 2 gives 2 with "0", and 4 gives 4 with "0".
     */
    public void setClassType(TransferClassEntity sourceClass, int classType, String classId) {
        this.sourceClass = sourceClass;
        switch (classType) {
            case 1:
                this.mClassType = 2;
                this.mBizType = "32";
                break;
            case 2:
                this.mClassType = 2;
                this.mBizType = "0";
                break;
            case 4:
                this.mClassType = 4;
                this.mBizType = "0";
                break;
        }
        this.classType = classType;
        this.mClassId = classId;
    }

    /**
     * Attaches the two extra injected presenters to this view; onDestroyView detaches them.
     */
    @Override
    protected void interruptInject() {
        super.interruptInject();
        transferLogicPresenter.attachView(this);
        teacherListPresenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_info;
    }

    @Override
    protected void initEventAndData() {
        mIsTransferTarget = getArguments().getBoolean("TransferTarget", true);
        mList = new ArrayList<>();
        stateLoading();

        // Target mode: tapping transfer on an online class (type 1) first asks for a teacher list,
        // while any other class goes straight to fetching transfer info for the pair.
        if (mIsTransferTarget) {
            mClassInfoAdapter = new TargetAdapter(getActivity(), R.layout.item_transfer_target_class, mList);
            ((TargetAdapter) mClassInfoAdapter).setmClassType(classType);
            ((TargetAdapter) mClassInfoAdapter).setOnItemClickListener(new TargetAdapter.OnItemClickListener() {
                @Override
                public void onTransferBtnClick(TransferClassEntity classEntity) {
                    currentClickClass = classEntity;
                    if (1 == classEntity.getClassType()) {//在线课，要求选老师
                        teacherListPresenter.getTeacherList(classEntity.getCourseId());
                    } else {
                        // Class ids go as one comma-separated pair with the source first, e.g.
                        // "101,202"; ongetTransferClassInfoSucc reads index 0 as origin and 1 as
                        // target.
                        String classIds = sourceClass.getClassId() + "," + classEntity.getClassId();
                        mPresenter.getTransferClassInfo(sourceClass.getRegistId(), classIds);
                    }
                }

                @Override
                public void onItemClick(TransferClassEntity classEntity) {
                    IntentUtil.toPYDetial(getActivity(), classEntity.getClassId(), classEntity.getCourseId(), classEntity.getClassType(), "", true, getString(R.string.hk_transfer_list));
                }
            });
            // The target request carries the derived class type, bizType and class id stored by
            // setClassType.
            requestBean = new TransferTargetClassRequestBean();
            ((TransferTargetClassRequestBean) requestBean).classType = mClassType + "";
            ((TransferTargetClassRequestBean) requestBean).bizType = mBizType;
            ((TransferTargetClassRequestBean) requestBean).classId = mClassId + "";
            mRecyleViewClassInfo.setLoadingMoreEnabled(true);
            mClassInfoAdapter.notifyDataSetChanged();
        } else {
            // Only source mode subscribes to the Otto bus, so onTransferSuccEvent refreshes only
            // the source list; onDestroyView unregisters under the same condition.
            OttoManager.getInstance().register(this);
            mClassInfoAdapter = new SourceAdapter(getContext());
            ((SourceAdapter) mClassInfoAdapter).setOnItemClickListener(new SourceAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // Position -1 is the adapter's request to show finished classes;
                    // loadOverClass(true) appends them below the unfinished rows through the
                    // load-more path.
                    if (pos == -1) {
                        mIsClassOver = true;
                        loadOverClass(true);
                    }
                }

                @Override
                public void onItemClick(TransferClassEntity classEntity) {
                    IntentUtil.toPYDetial(getActivity(), classEntity.getClassId(), classEntity.getCourseId(), classEntity.getClassType(), "", true, getString(R.string.hk_transfer_list));

                }

                @Override
                public void onRecordClick(TransferClassEntity classEntity) {
                    Intent intent = new Intent(getActivity(), TransferRecordsActivity.class);
                    intent.putExtra("registerId", classEntity.getRegistId());
                    intent.putExtra("classId", classEntity.getClassId());
                    startActivity(intent);
                }

                @Override
                public void onTransferBtnClick(TransferClassEntity classEntity) {
                    goToTransferTargetActivity(classEntity);
                }
            });
            // Source mode starts with paging off and courseStatus "0", so only unfinished classes
            // load until finished ones are requested.
            mRecyleViewClassInfo.setLoadingMoreEnabled(false);
            mClassInfoAdapter.notifyDataSetChanged();
            requestBean = new TransferClassRequestBean();
            requestBean.courseStatus = "0";
        }

        mRecyleViewClassInfo.setLoadingListener(new XRecyclerView.LoadingListener() {

            // A pull-to-refresh returns source mode to unfinished classes and re-enables paging,
            // dropping any finished-class view, then reloads from the first page.
            @Override
            public void onRefresh() {
                mIsClassOver = false;
                if (!mIsTransferTarget) {
                    requestBean.courseStatus = "0";
                }
                mRecyleViewClassInfo.setLoadingMoreEnabled(true);
                mClassInfoAdapter.notifyDataSetChanged();
                requestBean.reSetPage();
                mPresenter.loadListData(true, requestBean);
            }

            // Advances the page before loading; onGetClassInfoFailed steps it back if this load
            // fails.
            @Override
            public void onLoadMore() {
                requestBean.nextPage();
                mPresenter.loadListData(false, requestBean);
            }
        });
        mRecyleViewClassInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyleViewClassInfo.setAdapter(mClassInfoAdapter);

        // The initial load runs after the adapter is attached, with the page reset and the stored
        // token set on the request.
        requestBean.reSetPage();
        requestBean.setToken(PreferenceUtil.getStr("token"));
        mPresenter.loadListData(true, requestBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (transferLogicPresenter != null) {
            transferLogicPresenter.detachView();
        }
        if (teacherListPresenter != null) {
            teacherListPresenter.detachView();
        }
        // Unregisters only in source mode, matching the registration in initEventAndData.
        if (!mIsTransferTarget) {
            OttoManager.getInstance().unregister(this);
        }
        if (mRecyleViewClassInfo != null) {
            mRecyleViewClassInfo = null;
        }
        if (multipleStatusLayout != null) {
            multipleStatusLayout = null;
        }
    }

    /**
     * The dialog is built once and reused: later calls refresh its contents with reSetView and
     * replace its listener, and targetClass is updated each time.
     */
    public void showTransferTipDialog(TransferClassEntity sourceClassInfo, TransferClassEntity targetClassEntity, String nofinish_classroom) {
        targetClass = targetClassEntity;
        if (transferClassTipDialog == null) {
            transferClassTipDialog = new TransferClassTipDialog(getActivity(), sourceClassInfo, targetClassEntity, nofinish_classroom);
        }
        transferClassTipDialog.setmTipDialogClick(new TransferClassTipDialog.TipDialogClick() {
            @Override
            public void click() {
                showLoadingDialog();
                // Confirm shows the loading dialog and starts the transfer with the class ids held
                // by the dialog and the source class's registration id.
                transferLogicPresenter.transferClass(transferClassTipDialog.getTargetClass().getClassId(), transferClassTipDialog.getOriginClass().getClassId(), sourceClass.getRegistId(), sourceClass.getRegistId());
            }

            @Override
            public void clickCancel() {
            }
        });

        transferClassTipDialog.reSetView(sourceClassInfo, targetClassEntity, nofinish_classroom);
        transferClassTipDialog.show();
    }

    /**
     * Opens the target-selection screen for one source class, passing its id, its type as text and
     * the whole entity.
     */
    public void goToTransferTargetActivity(TransferClassEntity classEntity) {
        Intent intent = new Intent(getActivity(), TargetTransferActivity.class);
        intent.putExtra("classId", classEntity.getClassId());
        intent.putExtra("classType", classEntity.getClassType() + "");
        intent.putExtra("classInfo", classEntity);
        startActivity(intent);
    }

    /**
     * Handles a refresh-style result: null data means a service error, an empty result picks an
     * empty or error state by mode, and otherwise the rows are replaced.
     */
    public void refreshData(TransferClassResponse data) {
        mRecyleViewClassInfo.refreshComplete();

        if (data != null) {
            // A non-empty updateMessage is shown in the notice text above the list; otherwise that
            // text is hidden.
            if (!TextUtils.isEmpty(data.updateMessage)) {
                importantText.setVisibility(View.VISIBLE);
                importantText.setText(data.updateMessage);
            } else {
                importantText.setVisibility(View.GONE);
            }

            // Counts as empty only when totalCount is 0 and the list is empty as well.
            if (data.totalCount == 0 && ListUtils.isEmpty(data.list)) {
                if (!mIsTransferTarget && mIsClassOver) {
                    ToastUtil.show(getActivity(), getString(R.string.hk_no_end_class));
                } else if (mIsTransferTarget) {
                    stateEmpty(getString(R.string.hk_no_course_match), R.mipmap.ic_no_class);
                } else {
                    // Source mode with no unfinished classes offers a button that loads finished
                    // classes as a refresh, so they replace the list and the finished section
                    // starts at position 0.
                    stateErrorWhiteButton(getString(R.string.hk_no_transfer_class_for_yout), R.mipmap.ic_no_class, getString(R.string.look_have_end_class), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((SourceAdapter) mClassInfoAdapter).setShowEnd(false);
                            loadOverClass(false);
                        }
                    });
                }
            } else {
                stateMain();
                List<TransferClassEntity> temp = new ArrayList();
                temp.clear();
                temp.addAll(data.list);
                // Finished-class rows get class_over set so each row carries the finished flag.
                if (mIsClassOver) {
                    setOverClassTag(temp);
                }
                // For a CommonAdapter the rows are set directly and ShowFilterTransfSub is posted
                // with the raw class type; in target mode FilterIconEvent is also posted on every
                // load after the first.
                if (mClassInfoAdapter instanceof CommonAdapter) {
                    OttoManager.getInstance().post(new ShowFilterTransfSub(classType + ""));
                    ((CommonAdapter) mClassInfoAdapter).setmDatas(temp);
                    if (mIsTransferTarget && !isFirstLoad) {
                        OttoManager.getInstance().post(new FilterIconEvent());
                    }
                } else {
                    // Otherwise the SourceAdapter gets the index where finished rows begin: 0 when
                    // the refresh loaded finished classes only, or the row count when every row is
                    // unfinished, e.g. 7 rows gives 7.
                    if (mIsClassOver) {
                        ((SourceAdapter) mClassInfoAdapter).setmOverClassTagPos(0);
                    } else {
                        ((SourceAdapter) mClassInfoAdapter).setmOverClassTagPos(temp.size());
                    }
                    ((SourceAdapter) mClassInfoAdapter).setmList(temp);
                }
                mList.clear();
                mList.addAll(temp);
                mClassInfoAdapter.notifyDataSetChanged();
                // After the rows are replaced the list scrolls back to the top.
                mRecyleViewClassInfo.smoothScrollToPosition(0);
            }
        } else {
            // When finished classes fail to load in source mode only a toast is shown and the
            // current rows stay; otherwise an error state with retry replaces the list.
            if (!mIsTransferTarget && mIsClassOver) {
                ToastUtil.show(getActivity(), getString(R.string.network_service_error));
            } else {
                stateError(getString(R.string.network_service_error), R.mipmap.icon_system_error, getString(R.string.retry_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stateLoading();
                        // Retry restores courseStatus from the current mode so the same set of
                        // classes is requested again from page one.
                        if (!mIsTransferTarget && mIsClassOver) {
                            requestBean.courseStatus = "1";
                        } else if (!mIsTransferTarget && !mIsClassOver) {
                            requestBean.courseStatus = "0";
                        }
                        requestBean.reSetPage();
                        mPresenter.loadListData(true, requestBean);
                    }
                });
            }
        }
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    /**
     * Switches source requests to finished classes (courseStatus "1") from page one. With
     * isHaveUnFinish true the result arrives as a load-more and is appended after the unfinished
     * rows; with false it arrives as a refresh and replaces them.
     */
    public void loadOverClass(boolean isHaveUnFinish) {
        mRecyleViewClassInfo.setLoadingMoreEnabled(true);
        mClassInfoAdapter.notifyDataSetChanged();
        requestBean.courseStatus = "1";
        requestBean.reSetPage();
        mIsClassOver = true;
        mPresenter.loadListData(!isHaveUnFinish, requestBean);
    }

    public void loadMoreData(TransferClassResponse data) {
        mRecyleViewClassInfo.loadMoreComplete();
        if (data != null) {
            // A zero totalCount on load more ends paging only while finished classes are shown,
            // with a toast that none are left.
            if (data.totalCount == 0) {
                if (mIsClassOver) {
                    mRecyleViewClassInfo.setLoadingMoreEnabled(false);
                    ToastUtil.show(getActivity(), getString(R.string.hk_no_finished_course));
                }
                mClassInfoAdapter.notifyDataSetChanged();
            } else {
                int currentSize = mList.size();
                // In source mode with finished classes shown, only rows after the finished-section
                // start are compared with totalCount. Example: 5 unfinished rows (tag position 5)
                // plus 10 finished rows gives 15 - 5 = 10, so paging stops when totalCount is 10.
                if (!mIsTransferTarget && mIsClassOver) {
                    currentSize = mList.size() - ((SourceAdapter) mClassInfoAdapter).getmOverClassTagPos();
                }
                // Once the shown count reaches totalCount paging is switched off and this page's
                // rows are not appended.
                if (currentSize >= data.totalCount) {
                    mRecyleViewClassInfo.setLoadingMoreEnabled(false);
                    mClassInfoAdapter.notifyDataSetChanged();
                } else if (!ListUtils.isEmpty(data.list)) {
                    List<TransferClassEntity> list = new ArrayList();
                    list.addAll(data.list);
                    if (mIsClassOver) {
                        setOverClassTag(list);
                    }
                    List temp = new ArrayList();
                    temp.addAll(mList);
                    temp.addAll(list);

                    if (mClassInfoAdapter instanceof CommonAdapter) {
                        ((CommonAdapter) mClassInfoAdapter).setmDatas(temp);
                    } else {
                        // While only unfinished rows are shown the finished-section start moves to
                        // the end of the list; once finished rows are being appended it stays
                        // where they began.
                        if (!mIsClassOver) {
                            ((SourceAdapter) mClassInfoAdapter).setmOverClassTagPos(temp.size());
                        }
                        ((SourceAdapter) mClassInfoAdapter).setmList(temp);
                    }
                    mList.clear();
                    mList.addAll(temp);
                    mClassInfoAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Sets class_over on each entity in place, so the entities handed to the adapter carry the
     * flag.
     */
    private void setOverClassTag(List<TransferClassEntity> list) {
        for (TransferClassEntity classEntity : list) {
            classEntity.class_over = true;
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().injectF(this);
    }

    /**
     * Routes each list result by the isRefresh flag given to loadListData: refresh results replace
     * rows, the others append.
     */
    @Override
    public void onGetClassInfoSucc(boolean isRefresh, TransferClassResponse data) {
        if (isRefresh) {
            refreshData(data);
        } else {
            loadMoreData(data);
        }
    }

    /**
     * A load-more failure completes the footer and steps the page back. For a refresh, code 1004
     * is shown as a connection error, and every other code goes through the service-error path of
     * refreshData.
     */
    @Override
    public void onGetClassInfoFailed(boolean isRefresh, int exceptionCode) {
        // refreshComplete runs for both kinds of failure.
        mRecyleViewClassInfo.refreshComplete();
        if (isRefresh) {
            if (exceptionCode == ERROR.NETWORK_CONNECT_ERROR) {
                if (mIsClassOver && !mIsTransferTarget) {
                    ToastUtil.show(getActivity(), getString(R.string.network_connect_error));
                } else {
                    stateError(getString(R.string.network_connect_error), R.mipmap.icon_system_error, getString(R.string.retry_again), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stateLoading();
                            // The connection-error retry falls back to unfinished classes in
                            // source mode.
                            mIsClassOver = false;
                            if (!mIsTransferTarget) {
                                requestBean.courseStatus = "0";
                            }
                            requestBean.reSetPage();
                            mPresenter.loadListData(true, requestBean);
                        }
                    });
                    if (isFirstLoad) {
                        isFirstLoad = false;
                    }
                }
            } else {
                refreshData(null);
            }
        } else {
            mRecyleViewClassInfo.loadMoreComplete();
            // Undoes the nextPage step from onLoadMore so the next attempt asks for the same page,
            // e.g. a failed page 3 leaves the bean at page 2.
            requestBean.setPage(requestBean.getPage() - 1);
        }
    }

    @Override
    public void ongetTransferClassInfoSucc(TransferClassInfoResponse data) {
        // Transfer info is used only when exactly two classes come back. The confirm dialog shows
        // when onlineClick agrees with the source class being online (type 1); when they disagree
        // the transfer starts at once, and the loading dialog is left for the transfer result
        // callbacks to hide.
        if (data != null && data.list != null && data.list.size() == 2) {
            TransferClassEntity origin = data.list.get(0);
            targetClass = data.list.get(1);
            if (onlineClick && sourceClass.getClassType() == 1) {//在线课自选老师后
                hideLoadingDialog();
                showTransferTipDialog(origin, targetClass, data.message);
            } else if (!onlineClick && sourceClass.getClassType() != 1) {
                hideLoadingDialog();
                showTransferTipDialog(origin, targetClass, data.message);
            } else {
                onlineClick = false;
                transferLogicPresenter.transferClass(targetClass.getClassId(), origin.getClassId(), sourceClass.getRegistId(), sourceClass.getRegistId());
            }
        } else {
            // Any other shape falls back to the confirm dialog for sourceClass and
            // currentClickClass with the server message, or a service-error toast when there is no
            // response.
            hideLoadingDialog();
            if (data != null) {
                String message = data.message;
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }
                showTransferTipDialog(sourceClass, currentClickClass, message);
            } else {
                ToastUtil.show(getActivity(), getString(R.string.network_service_error));
            }
        }
    }


    @Override
    public void onGetLeftTransferTimeSucc(LeftTransferTimeEntity leftTransferTimeEntity, TransferClassEntity classEntity) {
        // In source mode a positive remaining transfer count opens the target screen; a count of 0
        // or less shows the no-transfers-left error in either mode.
        if (leftTransferTimeEntity != null) {
            if (mIsTransferTarget) {
                if (leftTransferTimeEntity.getLeftTime() > 0) {
                    if (1 == classEntity.getClassType()) {//在线课
                    }
                } else {
                    showErrorMsg(getString(R.string.hk_no_transfer_times));
                }
            } else {
                if (leftTransferTimeEntity.getLeftTime() > 0) {
                    goToTransferTargetActivity(classEntity);
                } else {
                    showErrorMsg(getString(R.string.hk_no_transfer_times));
                }
            }
        } else {
            LogUtil.d(getString(R.string.hk_transfer_times_valid_error));
        }
    }


    @Override
    public MultipleStatusLayout getMultipleStatusLayout() {
        return multipleStatusLayout;
    }

    /**
     * Applies filter choices only in target mode: each filter field is copied onto the target
     * request (levelDegree becomes classLevelId), paging resets and the list is asked to refresh.
     */
    public void setFilterData(FilterBean filterBean) {
        if (mIsTransferTarget) {
            if (requestBean instanceof TransferClassRequestBean) {
                TransferTargetClassRequestBean transferClassRequestBean = (TransferTargetClassRequestBean) requestBean;
                transferClassRequestBean.classId = filterBean.classId;
                transferClassRequestBean.classType = filterBean.classType;
                transferClassRequestBean.teacherId = filterBean.teacherId;
                transferClassRequestBean.timeTypeId = filterBean.timeTypeId;
                transferClassRequestBean.tutorId = filterBean.tutorId;
                transferClassRequestBean.venueId = filterBean.venueId;
                transferClassRequestBean.classLevelId = filterBean.levelDegree;
                transferClassRequestBean.bizType = filterBean.bizType;
                transferClassRequestBean.reSetPage();
                requestBean = transferClassRequestBean;
                mRecyleViewClassInfo.refresh();
            }
        }
    }

    /**
     * A response with data counts as accepted: a non-empty queue key leads to
     * queryTransferClassQueen with that key and the registration id while the loading dialog stays
     * up; without a key the dialog closes and any message is toasted.
     */
    @Override
    public void onTransferClassSucc(BaseResponse<ZhuanbanResultBean> response) {
        onlineClick = false;
        if (response != null && response.getData() != null) {//成功情况
            transfIntent(response);
            if (!TextUtils.isEmpty(response.getData().getQueryKey())) {
                transferLogicPresenter.queryTransferClassQueen(response.getData().getQueryKey(), sourceClass.getRegistId());
            } else {
                hideLoadingDialog();
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtil.show(getContext(), response.getMsg());
                }
            }
        } else {
            // Without data the server message is shown, or a generic transfer-failure text when
            // there is none.
            showErrorMsg(response != null && !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : getString(R.string.hk_zhuanban_fail));
            hideLoadingDialog();
        }
    }

    /**
     * Only status "6003" has visible handling here: its message is toasted when present.
     */
    private void transfIntent(BaseResponse response) {
        if ("6003".equals(response.getStatus())) {
            if (!TextUtils.isEmpty(response.getMsg())) {
                ToastUtil.show(getContext(), response.getMsg());
            }
        } else if ("6001".equals(response.getStatus())) {

        }
    }

    @Override
    public void onTransferClassFailed() {
        onlineClick = false;
        hideLoadingDialog();
    }

    /**
     * Status "0" ends the flow: TransferSuccEvent is posted so subscribed source-mode fragments
     * refresh, this activity finishes and the success screen opens; other statuses go through
     * transfIntent.
     */
    @Override
    public void onQueryClassTransferQueueSucc(BaseResponse<QueryQuenBean> response) {
        hideLoadingDialog();
        if (response != null) {
            if (response.getStatus().equals("0")) {//成功
                OttoManager.getInstance().post(new TransferSuccEvent());
                getActivity().finish();
                SelectAndChangeClassSuccessActivity.startSelectAndChangeActivity(mContext, SelectAndChangeClassSuccessActivity.zhuanban);
            } else {
                transfIntent(response);
            }
        }
    }

    @Override
    public void onQueryClassTransferQueueFail(String errmsgZhuanban) {
        hideLoadingDialog();
        showErrorMsg(errmsgZhuanban);
    }

    /**
     * Marks the first teacher chosen and every other one not, so the dialog opens with the first
     * entry selected. The chosen position indexes the same list, its class id becomes the target
     * in the class-id pair, and onlineClick is set for ongetTransferClassInfoSucc.
     */
    @Override
    public void onGetTeacherListSucc(List<PYChooseTeacherBean> result) {
        hideLoadingDialog();
        SelecteTeacherDialog selecteTeacherDialog = new SelecteTeacherDialog(mContext);
        for (int i = 0; i < result.size(); i++) {
            if (i == 0) {
                result.get(i).choosed = true;
            } else {
                result.get(i).choosed = false;
            }
        }
        selecteTeacherDialog.setBeans(result);
        selecteTeacherDialog.show();
        selecteTeacherDialog.setmITeacher(((selectPos) -> {
            String classIds = sourceClass.getClassId() + "," + result.get(selectPos).getClass_id();
            mPresenter.getTransferClassInfo(sourceClass.getRegistId(), classIds);
            onlineClick = true;
        }));
    }

    /**
     * True when at least one row is shown.
     */
    public boolean isHavaData() {
        return mList != null && mList.size() > 0;
    }

    /**
     * Subscribed only in source mode; reloads the list whenever a TransferSuccEvent is posted.
     */
    @Subscribe
    public void onTransferSuccEvent(TransferSuccEvent transferSuccEvent) {
        mRecyleViewClassInfo.refresh();
    }
}
