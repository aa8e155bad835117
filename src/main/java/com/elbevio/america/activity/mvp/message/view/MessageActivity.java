/*
 * Shows the message list from one request with no paging. initEventAndData sets the title and
 * list, shows the loading state and calls getMessageList, and the presenter replies through
 * onGetListSucc or onGetListFail. Items are appended to list, which the adapter was built with. An
 * empty reply shows the empty state, a failure shows the error state, and doRetry sends the same
 * request again. The toolbar menu adds a customer service entry that opens the service phone
 * dialog.
 */
package com.elbevio.america.activity.mvp.message.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.message.adapter.MessageAdapter;
import com.elbevio.america.activity.mvp.message.model.MessageListEntity;
import com.elbevio.america.activity.mvp.message.presenter.MessageContract;
import com.elbevio.america.activity.mvp.message.presenter.MessagePresenter;
import com.elbevio.america.activity.utils.ServiceTelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的介绍：消息
 */
@NBSInstrumented
public class MessageActivity extends MvpActivity<MessagePresenter> implements MessageContract.View {

	public NBSTraceUnit _nbs_trace;
	@BindView(R.id.rv_message)
	RecyclerView rvMessage;
	/**
	 * Shared with the adapter through its constructor; onGetListSucc adds to it without clearing
	 * it first.
	 */
	private List<MessageListEntity> list = new ArrayList<>();
	private MessageAdapter adapter;

	@Override
	protected int getLayout() {
		return R.layout.activity_message;
	}

	@Override
	protected void initEventAndData() {
		setTitle(getString(R.string.message));
		rvMessage.setLayoutManager(new LinearLayoutManager(this));
		adapter = new MessageAdapter(this, list);
		rvMessage.setAdapter(adapter);
		stateLoading();
		// The only request made at setup; later requests come from doRetry.
		mPresenter.getMessageList();
	}

	@Override
	protected void setListener() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_customer_black, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The agent's enter hook is matched by an exit call on both return paths.
		NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
		if (item.getItemId() == R.id.menu_customer) {
			ServiceTelUtil.showServiceTelDialog(this);
			NBSActionInstrumentation.onOptionsItemSelectedExit();
			return true;
		}
		boolean handled = super.onOptionsItemSelected(item);
		NBSActionInstrumentation.onOptionsItemSelectedExit();
		return handled;
	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	public void onGetListSucc(BaseResponse<List<MessageListEntity>> response) {
		List<MessageListEntity> messageListEntities = response.getData();
		if (!ListUtils.isEmpty(messageListEntities)) {
			list.addAll(messageListEntities);
			adapter.notifyDataSetChanged();
		} else {
			stateEmpty();
		}
	}

	@Override
	public void onGetListFail(int code, String msg) {
		stateError();
	}

	@Override
	protected MultipleStatusLayout getMultipleStatusLayout() {
		// contentLayout must be a MultipleStatusLayout at runtime, or this cast throws.
		return (MultipleStatusLayout) contentLayout;
	}

	@Override
	protected void doRetry() {
		// The base retry runs first, then the list is requested again.
		super.doRetry();
		mPresenter.getMessageList();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// Each lifecycle override wraps the super call in the tracing agent's hooks and adds no
		// other behaviour.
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
