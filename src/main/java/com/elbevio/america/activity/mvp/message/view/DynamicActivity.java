/*
 * Shows the student's dynamic card feed in a paged list and handles taps on each card's first
 * action. initEventAndData builds the list, shows the loading state and asks the presenter for the
 * first page. The presenter answers through getCardDataSuccess or onGetCardDataFailed, which stop
 * the refresh and load-more spinners and merge results into datas, the same list the adapter
 * renders. The page counter is shared by pull-to-refresh, load-more, the footer click and doRetry,
 * and it only moves forward when a response carries a non-null payload. An event-bus subscription,
 * registered at setup and removed in onDestroy, marks a card as rated when an app rating finishes.
 */
package com.elbevio.america.activity.mvp.message.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.message.adapter.DynamicInfoAdapter;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.elbevio.america.activity.mvp.message.model.Cards;
import com.elbevio.america.activity.mvp.message.model.FnishAppRaiseEvent;
import com.elbevio.america.activity.mvp.message.model.MessageListEntity;
import com.elbevio.america.activity.mvp.message.presenter.DynamicContract;
import com.elbevio.america.activity.mvp.message.presenter.DynamicPresenter;
import com.elbevio.america.activity.mvp.message.widget.ScoreDialog;
import com.elbevio.america.activity.mvp.update.model.AppVersionModel;
import com.elbevio.america.activity.mvp.update.view.UpdateDialogActivity;
import com.elbevio.america.activity.mvp.web.SchemeManagerActivity;
import com.elbevio.america.activity.mvp.widget.HomeFeedMoreFooter;
import com.elbevio.america.activity.mvp.widget.LoadMoreClickToAddMoreFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的介绍：动态
 */
@NBSInstrumented
public class DynamicActivity extends MvpActivity<DynamicPresenter> implements DynamicContract.View {

	/**
	 * Trace handle for the tracing agent; nothing in this class reads it.
	 */
	public NBSTraceUnit _nbs_trace;
	@BindView(R.id.rv_dynamic)
	XRecyclerView recyclerView;
	/**
	 * Backing list handed to the adapter at setup; each update changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	private List<CardNotices> datas = new ArrayList<>();
	private DynamicInfoAdapter adapter;
	/**
	 * Next page to request, starting at 0. Refresh and retry reset it to 0, and each non-null
	 * response adds one, so a failed load-more asks for the same page again.
	 */
	private int page;

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_dynamic;
	}

	@Override
	protected void initEventAndData() {
		// Balanced by the unregister call in onDestroy.
		OttoManager.register(this);
		LoadMoreClickToAddMoreFooter footer = new HomeFeedMoreFooter(this);
		// A footer tap requests the current page, the same call onLoadMore makes.
		footer.setClickToloadMoreListener(() -> mPresenter.getCardData(page, PreferenceUtil.getStr("student_id"), MessageListEntity.BIZ_TYPE_DYNAMIC));
		recyclerView.setFootView(footer);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new DynamicInfoAdapter(this);
		adapter.setDatas(datas);
		recyclerView.setAdapter(adapter);
		setTitle(getString(R.string.hk_study_trends));
		// The loading state stays until a later state call, and the first request uses page 0.
		stateLoading();
		mPresenter.getCardData(page, PreferenceUtil.getStr("student_id"), MessageListEntity.BIZ_TYPE_DYNAMIC);
	}

	@Override
	protected void setListener() {
		// Only the first action of a tapped card matters: type "1" opens its URL, "2" shows a
		// loading dialog and sends the card to the server, "3" opens the URL unless it names the
		// honor upgrade dialog, and any other type, including the "0" set after rating, does
		// nothing.
		adapter.setOn14ItemClickListener(card -> {
			List<CardNotices.Actions> actions = card.getActions();
			if (!ListUtils.isEmpty(actions)) {
				CardNotices.Actions action = actions.get(0);
				if (action != null) {
					switch (action.getAction_type()) {
						//跳转
						case "1":
							SchemeManagerActivity.startScheme(this, action.getAction_url());
							break;
						//发送动作
						case "2":
							showLoadingDialog();
							mPresenter.sendAction(card);
							break;
						//跳转，荣誉升级弹窗除外
						case "3":
							String action_url = action.getAction_url();
							if (!TextUtils.isEmpty(action_url)) {
								if (!action_url.contains("honor_upgrade_dialog")) {
									SchemeManagerActivity.startScheme(this, action.getAction_url());
								}
								// An empty URL skips this break and falls into default, which also
								// does nothing.
								break;
							}
						default:
							break;
					}
				}
			}
		});
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts at page 0 so getCardDataSuccess drops the old items before
				// adding new ones.
				page = 0;
				mPresenter.getCardData(page, PreferenceUtil.getStr("student_id"), MessageListEntity.BIZ_TYPE_DYNAMIC);
			}

			@Override
			public void onLoadMore() {
				mPresenter.getCardData(page, PreferenceUtil.getStr("student_id"), MessageListEntity.BIZ_TYPE_DYNAMIC);
			}
		});
		// Splitting on "-" keeps the part before any suffix; with no dash, the whole string
		// "2.5.2" is sent as the version.
		adapter.setOnUpdateListener(() -> mPresenter.getAppVersionInfo(PreferenceUtil.getStr("token"), "2.5.2"
				.split("-")[0]));
	}

	@Override
	protected void onDestroy() {
		OttoManager.unregister(this);
		super.onDestroy();
	}

	@Override
	protected MultipleStatusLayout getMultipleStatusLayout() {
		return contentView;
	}

	@Override
	public void sendActionSuccess(BaseResponse<CardNotices> response) {
		// The server returns the updated card. Its actions replace those of the first listed card
		// with the same card_id, and a card that is not in the list is ignored.
		CardNotices card=response.getData();
		if (card!=null&&!ListUtils.isEmpty(datas)) {
			for (int i= 0; i <datas.size(); i++){
				CardNotices cardNotices= datas.get(i);
				if (card.getCard_id().equals(cardNotices.getCard_id())){
					cardNotices.setActions(card.getActions());
					adapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	@Override
	public void getCardDataSuccess(BaseResponse<Cards> response) {
		// Both spinners are stopped, whichever of refresh or load-more started this request.
		recyclerView.refreshComplete();
		recyclerView.loadMoreComplete();
		Cards cards = response.getData();
		if (cards != null) {
			List<CardNotices> cardNotices = cards.getCardNotices();
			if (!ListUtils.isEmpty(cardNotices)) {
				// On page 0 the old items are dropped only when the new page has cards, so an
				// empty refresh keeps the existing list.
				if (page == 0) {
					datas.clear();
				}
				datas.addAll(cardNotices);
				adapter.notifyDataSetChanged();
				// A page shorter than 10 is taken as the last one; for example, 7 cards turns on
				// no-more, while 10 cards leaves load-more enabled.
				if (cardNotices.size() < 10) {
					recyclerView.setNoMore(true);
				} else {
					recyclerView.setNoMore(false);
				}
			} else {
				recyclerView.setNoMore(true);
			}
			// Advanced even for an empty page, so the next request moves on.
			page++;
		} else {
			// A null payload shows the empty state only if nothing is already listed.
			if (ListUtils.isEmpty(datas)) {
				stateEmpty();
			}
		}
	}

	@Override
	public void onGetCardDataFailed(int code, String msg) {
		// Failure stops the spinners but leaves page and datas unchanged, so the next load repeats
		// the same page.
		recyclerView.refreshComplete();
		recyclerView.loadMoreComplete();
	}

	@Override
	public void OnGetAppVersionInfoSucc(BaseResponse<AppVersionModel> response) {
		// A null response does nothing, and an unsuccessful one shows a service-error toast.
		if (response != null) {
			if (response.isSuccess()) {
				// is_new "0" opens the update dialog; any other value, or no data, is treated as
				// already up to date.
				if (response.getData() != null && "0".equals(response.getData().is_new)) {
					AppVersionModel model = response.getData();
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
	protected void doRetry() {
		super.doRetry();
		// Retry restarts from the first page, the same way refresh does.
		page = 0;
		mPresenter.getCardData(page, PreferenceUtil.getStr("student_id"), MessageListEntity.BIZ_TYPE_DYNAMIC);
	}

	/**
	 * 评价app成功的回调
	 *
	 */
	@Subscribe
	public void onGetLessonRaiseSuccMessage(FnishAppRaiseEvent fnishAppRaiseEvent) {
		// Two independent steps follow: mark the rated card, then possibly show the score dialog.
		if (fnishAppRaiseEvent != null) {

			//更新动态出的App评价状态
			if (!TextUtils.isEmpty(fnishAppRaiseEvent.cardId) && datas != null && datas.size() > 0) {
				String cardId = fnishAppRaiseEvent.cardId;
				// Stops at the first matching card. Setting its first action to type "0" with the
				// label "已评价" makes later taps on it fall to the default case.
				for (int index = 0; index < datas.size(); index++) {
					CardNotices cardNotice = datas.get(index);
					if (cardId.equals(cardNotice.getCard_id())) {
						if (cardNotice.getActions() != null && cardNotice.getActions().size() > 0) {
							CardNotices.Actions action = cardNotice.getActions().get(0);
							action.setAction_type("0");
							action.setAction_name("已评价");
							adapter.notifyDataSetChanged();
						}
						break;
					}
				}
			}

			//评论banner展示逻辑
			if (fnishAppRaiseEvent.score * 10 >= PreferenceUtil.getInt("class_banner_score") && PreferenceUtil.getBoolFalse
					("show_comment_banner")) {
				// Shown when score times 10 reaches the stored class_banner_score and the
				// show_comment_banner preference holds; for example, a score of 4 gives 40, which
				// passes a threshold of 40 but not 45.
				ScoreDialog scoreDialog = new ScoreDialog(this);
				scoreDialog.show();
			}

		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// Tracing starts before super.onCreate so the whole creation call is measured.
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(bundle);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// Each lifecycle override wraps the super call in the tracing agent's begin and end hooks
		// and adds no other behaviour.
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
