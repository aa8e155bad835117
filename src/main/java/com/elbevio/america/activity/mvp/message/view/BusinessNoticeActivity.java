/*
 * Shows a paged list of notice cards of one of two kinds, business or important, chosen by the
 * "type" intent extra, and turns taps on a card's actions into web pages, native screens or server
 * calls. The activity asks the presenter for data, and the presenter answers through the
 * NoticeContract.View callbacks below, which update the adapter, the paging cursor and the scroll
 * position. The cursor, the shared header map and the notice type are state carried between those
 * calls. Follow-up requests report back the same way, through sendActionSuccess,
 * onGetEvaluationSucc, version and onActivityResult.
 */
package com.elbevio.america.activity.mvp.message.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.courcedetail.model.EvauationInfo;
import com.elbevio.america.activity.mvp.courcedetail.utils.RuXueUtils;
import com.elbevio.america.activity.mvp.courcedetail.view.RegistPluginActivity;
import com.elbevio.america.activity.mvp.message.adapter.BusinessNoticeAdapter;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.elbevio.america.activity.mvp.message.model.Cards;
import com.elbevio.america.activity.mvp.message.model.MessageListEntity;
import com.elbevio.america.activity.mvp.message.presenter.NoticeContract;
import com.elbevio.america.activity.mvp.message.presenter.NoticePresenter;
import com.elbevio.america.activity.mvp.update.model.AppVersionModel;
import com.elbevio.america.activity.mvp.update.model.UpdateStatus;
import com.elbevio.america.activity.mvp.update.view.UpdateDialogActivity;
import com.elbevio.america.activity.mvp.usercenter.view.OrderPayActivity;
import com.elbevio.america.activity.mvp.usercenter.view.RuXueCeshiWebViewActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.web.helper.HomeWorkURL;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Callers reaching this screen by its route supply the "type" int extra and, optionally, "cardId";
 * both are read in initEventAndData.
 */
@Route(path = "/app/BusinessNoticeActivity")
@NBSInstrumented
public class BusinessNoticeActivity extends MvpActivity<NoticePresenter> implements NoticeContract.View {

    /**
     * Filled in by BusinessNoticeActivity_ViewBinding and set back to null by its unbind, which is
     * why onLoadMore checks it for null.
     */
    @BindView(R.id.rv_notice)
    XRecyclerView rvNotice;



    /**
     * Holds only the most recent page from the server; each success replaces it, and the page is
     * handed to the adapter through addAll.
     */
    private ArrayList<CardNotices> businessNotices;

    private BusinessNoticeAdapter businessNoticeAdapter;
    /**
     * One map is reused for every presenter request. Once an action of type "2" is tapped it
     * carries Content-Type application/json, so every later list request sends that header too.
     */
    private Map<String, String> headers;
    /**
     * Paging token: "0" asks for the first page, each success replaces it with the server's
     * cursor, and null means there are no further pages, which onLoadMore turns into setNoMore.
     */
    private String cursor = "0";
    /**
     * Static, so every instance shares it, and each instance overwrites it in initEventAndData.
     */
    public static int mNoticeType;
    // This screen's own notice type, unaffected by other instances.
    private int noticeType;
    /**
     * Card to scroll to once the first page arrives; null when the intent has no "cardId".
     */
    public String mCardId;

    @Override
    protected int getLayout() {
        return R.layout.activity_bussiness_notice;
    }

    /**
     * Reads the extras, with the type defaulting to business. Sets up the list with
     * pull-to-refresh off and load-more on, then sends the first request with cursor "0" and the
     * refresh flag false.
     */
    @Override
    protected void initEventAndData() {
        mNoticeType = getIntent().getIntExtra("type", MessageListEntity.BIZ_TYPE_BUSINESS);
        noticeType = mNoticeType;
        mCardId = getIntent().getStringExtra("cardId");
        businessNotices = new ArrayList<>();
        businessNoticeAdapter = new BusinessNoticeAdapter(mContext);
        rvNotice.setLayoutManager(new LinearLayoutManager(this));
        rvNotice.setAdapter(businessNoticeAdapter);
        rvNotice.setPullRefreshEnabled(false);
        rvNotice.setLoadingMoreEnabled(true);
        headers = new HashMap<>();

        rvNotice.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtil.d("onRefresh");
            }

            @Override
            public void onLoadMore() {
                LogUtil.d("onLoadMore");
                // Any type other than BIZ_TYPE_BUSINESS is requested as important, so an
                // unexpected type value still loads the important list.
                if (null != cursor) {
                    mPresenter.getCardData(headers, PreferenceUtil.getStr("student_id"), noticeType == MessageListEntity.BIZ_TYPE_BUSINESS ? MessageListEntity.BIZ_TYPE_BUSINESS : MessageListEntity.BIZ_TYPE_IMPORTANT, cursor, false);
                } else {
                    // The view may already have been cleared by unbind when this callback runs.
                    if (rvNotice != null) {
                        rvNotice.setNoMore(true);
                    }
                }
            }
        });

        // This one branch picks both the title and the type of the first request.
        if (mNoticeType == MessageListEntity.BIZ_TYPE_BUSINESS) {
            setTitle(getString(R.string.business_notice));
            mPresenter.getCardData(headers, PreferenceUtil.getStr("student_id"), MessageListEntity.BIZ_TYPE_BUSINESS, cursor, false);

        } else {
            setTitle(getString(R.string.important_notice));
            mPresenter.getCardData(headers, PreferenceUtil.getStr("student_id"), MessageListEntity.BIZ_TYPE_IMPORTANT, cursor, false);
        }
    }

    @Override
    protected void setListener() {
        businessNoticeAdapter.setOnItemClickListener(new BusinessNoticeAdapter.OnItemClickListener() {

            // position indexes this card's action list and is also sent to the server as the
            // tapped index. Dispatch is on action_type: "1" opens a web page, "2" posts the
            // action, "3" routes to a native screen by URL, "0" does nothing, and anything else
            // shows the unknown-message toast.
            @Override
            public void ItemClick(final CardNotices businessNotices, int position) {
                CardNotices.Actions actions = businessNotices.getActions().get(position);
                switch (

                        actions.getAction_type()) {
                    case "1":
                        AppWebViewActivity.startWebView(mContext, "", actions.getAction_url());
                        break;
                    case "2":
                        // Writes into the shared header map, not a per-request copy, so the header
                        // stays for every later request from this screen.
                        headers.put("Content-Type", "application/json");
                        // A fresh Actions object serves as the request body, filled with city
                        // code, tapped index, platform and card type. When the post succeeds,
                        // sendActionSuccess reloads the list.
                        CardNotices.Actions cardAction = new CardNotices.Actions();
                        cardAction.area = PreferenceUtil.getStr("user_city_code");
                        cardAction.index = position;
                        cardAction.plat = "android";
                        cardAction.type = businessNotices.getCard_type();
                        mPresenter.sendAction(headers, PreferenceUtil.getStr("student_id"), businessNotices.getCard_id(), cardAction);

                        break;
                    case "3":
                        if (actions.getAction_url().equals("native://class_detail")) {
                            CardNotices.ExtObject ext = actions.getExt();
                            // Defaults used when ext is absent: with ext null,
                            // Integer.parseInt("1") passes type 1 and an empty class id.
                            String classType = "1";
                            String classId = "";
                            if (ext != null) {
                                classType = ext.type;
                                classId = ext.classId;
                            }

                            IntentUtil.toPYDetial(mContext, classId, "", Integer.parseInt(classType), "", false, "");

                        } else if (actions.getAction_url().equals("native://buy_list")) {
                            IntentUtil.toShoppingRecommend(mContext);
                        } else if (actions.getAction_url().equals("native://paid_page")) {
                            Intent intent = new Intent(mContext, OrderPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt(OrderPayActivity.PAYTYPE, OrderPayActivity.PAY);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);

                        } else if (actions.getAction_url().equals("native://customer_service")) {
                            IntentUtil.startSobotChat(BusinessNoticeActivity.this, 0);

                        } else if (actions.getAction_url().equals("native://school_day_test")) {
                            // The answer arrives later in onGetEvaluationSucc, which opens the
                            // evaluation page.
                            mPresenter.getEvaluationInfo();
                        } else if (actions.getAction_url().equals("native://admission_diagnose") && actions.getExt() != null) {
                            // Taken only when ext is present; otherwise the chain falls through to
                            // the unknown-message toast. Started for a result with
                            // REQUEST_CODE_EVALUATE so that onActivityResult can reload the list
                            // after RESULT_OK.
                            AppWebViewActivity.startWebViewForResult(BusinessNoticeActivity.this, "", actions.getExt().diagnose_url, businessNotices.getLevel(), RegistPluginActivity.REQUEST_CODE_EVALUATE);
                        } else {
                            ToastUtil.show(BusinessNoticeActivity.this, getString(R.string.unknown_msg_tip));
                        }
                        break;
                    // Type "0" is accepted with no navigation and no toast.
                    case "0":

                        break;
                    default:
                        ToastUtil.show(BusinessNoticeActivity.this, getString(R.string.unknown_msg_tip));
                        break;
                }

            }

            @Override
            public void oldVersionUpdateNewVersion() {

                // While a download is running no new check is sent. Otherwise a loading dialog is
                // shown, and version() hides it.
                if (UpdateStatus.getInstance().isDownloading) {
                    ToastUtil.show(BusinessNoticeActivity.this, getString(R.string.hk_new_app_downloaded));
                } else {
                    showLoadingDialog();
                    // "2.5.2".split("-")[0] gives "2.5.2" because there is no hyphen; only text
                    // before a hyphen would be kept if one were present.
                    mPresenter.checkVersion(PreferenceUtil.getStr("token"), "2.5.2".split("-")[0]);
                }
            }
        });
    }

    /**
     * The cursor is taken from every response, even one with no card list, so a null cursor ends
     * paging at the next load-more. Only a non-null list reaches the adapter, and only then is
     * loadMoreComplete called.
     */
    @Override
    public void getCardDataSuccess(Cards cardNotices, boolean isRefsh) {
        cursor = cardNotices.getCursor();
        if (cardNotices.getCardNotices() != null) {
            businessNotices = cardNotices.getCardNotices();
            businessNoticeAdapter.addAll(businessNotices, isRefsh, noticeType);
            rvNotice.loadMoreComplete();

            // Runs after the first successful page only; the card id is cleared after scrolling.
            if (mCardId != null) {
                LinearLayoutManager llm = (LinearLayoutManager) rvNotice.getLayoutManager();
                // Offset 0 puts the target card's row at the top of the visible list.
                llm.scrollToPositionWithOffset(businessNoticeAdapter.getCurrentCardIdPosition(mCardId) + 1, 0);
                llm.setStackFromEnd(false);
                mCardId = null;
            }

        }
    }

    @Override
    public void sendActionSuccess() {
        // Reloads from cursor "0" with the refresh flag true so the tapped card shows its new
        // state. The cursor field is replaced only when that response arrives.
        mPresenter.getCardData(headers, PreferenceUtil.getStr("student_id"), noticeType == MessageListEntity.BIZ_TYPE_BUSINESS ? MessageListEntity.BIZ_TYPE_BUSINESS : MessageListEntity.BIZ_TYPE_IMPORTANT, "0", true);
    }

    @Override
    public void onGetEvaluationSucc(EvauationInfo data) {
        // Turns the evaluation info into a parameter map for the evaluation web page.
        Map<String, String> map = RuXueUtils.getParamsMap(data);
        RuXueCeshiWebViewActivity.startRuXueCePingActivity(mContext, HomeWorkURL.URL_CEPING,map);
    }

    @Override
    public void version(BaseResponse<AppVersionModel> baseResponse) {
        // Hidden first so the dialog closes on every outcome, including a null response. Status
        // "0" with is_new "0" opens the update dialog in settings mode; status "0" with anything
        // else shows the newest-version toast; any other status shows the network error toast.
        hideLoadingDialog();
        if (baseResponse != null) {
            if ("0".equals(baseResponse.getStatus())) {
                if (baseResponse.getData() != null && "0".equals(baseResponse.getData().is_new)) {
                    AppVersionModel model = baseResponse.getData();
                    Intent intent = new Intent(this, UpdateDialogActivity.class);
                    intent.putExtra("update", model);
                    intent.putExtra("setting", true);
                    startActivity(intent);
                } else {
                    ToastUtil.show(this, getString(R.string.hk_newest_version));
                }
            } else {
                ToastUtil.show(this, getResources().getString(R.string.network_service_error));
            }
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the evaluation page's RESULT_OK reloads the list. The title is set again and the
        // list is fetched from cursor "0" with the refresh flag true.
        if (requestCode == RegistPluginActivity.REQUEST_CODE_EVALUATE) {
            if (resultCode == RESULT_OK) {
                if (noticeType == MessageListEntity.BIZ_TYPE_BUSINESS) {
                    setTitle(getString(R.string.business_notice));
                    mPresenter.getCardData(headers, PreferenceUtil.getStr("student_id"), MessageListEntity.BIZ_TYPE_BUSINESS, "0", true);

                } else {
                    setTitle(getString(R.string.important_notice));
                    mPresenter.getCardData(headers, PreferenceUtil.getStr("student_id"), MessageListEntity.BIZ_TYPE_IMPORTANT, "0", true);
                }
            }
        }
    }


    public NBSTraceUnit _nbs_trace;

    /**
     * The begin and end instrumentation calls bracket super, so the measured span covers the base
     * class's creation work, including view binding and initEventAndData if the base class runs
     * them there.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);

        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int key, KeyEvent paramKeyEvent) {
        // The key press is reported before default handling, so the back key is recorded too.
        NBSActionInstrumentation.onKeyDownAction(key, this.getClass().getName());
        return super.onKeyDown(key, paramKeyEvent);
    }


    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onRestart() {
        // As in onResume, the restart span is opened before super and closed after it.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        // The state monitor is told about the stop before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
