/*
 * Chat fragment for one session, identified by sessionId and sessionType from its arguments.
 * onCreate registers two SDK observers that feed MsgAdapter with new and changed messages of this
 * session. onViewCreated builds the list and the input and loads the newest page; scrolling to the
 * top loads older pages. onResume marks this session as the one being chatted in, onPause clears
 * that, and onDestroy unregisters the observers. Sending appends the message to the list at once
 * and updates its status when the SDK answers.
 */
package com.garrora.xes.app.message.session.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.garrora.xes.app.message.R;
import com.garrora.xes.app.message.common.fragment.TFragment;
import com.garrora.xes.app.message.common.ui.popupmenu.CustomPopupWindow;
import com.garrora.xes.app.message.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.garrora.xes.app.message.common.util.sys.ClipboardUtil;
import com.garrora.xes.app.message.session.SessionCustomization;
import com.garrora.xes.app.message.session.module.ModuleProxy;
import com.garrora.xes.app.message.session.module.list.MsgAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat with one account (P2P) or team: its history (older pages load when scrolled to the
 * top), messages arriving while it is open, and a text input to send. While shown, the session
 * counts as read.
 */
public class MessageFragment extends TFragment implements ModuleProxy, MsgAdapter.ViewHolderEventListener {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ANCHOR = "anchor";
    public static final String EXTRA_CUSTOMIZATION = "customization";
    /**
     * Number of messages requested in each history query, for both the first page and each older
     * page.
     */
    private static final int PAGE_SIZE = 20;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    private IMMessage anchor;
    private SessionCustomization customization;

    private RecyclerView messageListView;
    private TextView emptyView;
    private EditText inputEdit;
    private MsgAdapter adapter;
    /**
     * Handed to MsgAdapter as its data; onListChanged reads it to decide on the empty view and to
     * find the last position.
     */
    private final List<IMMessage> items = new ArrayList<>();

    /**
     * Receives every incoming batch, not just this session's, so each message is checked with
     * isMyMessage before it is appended; the null adapter check covers events that arrive before
     * the view exists.
     */
    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (adapter == null || messages == null) {
                return;
            }
            for (IMMessage message : messages) {
                if (isMyMessage(message)) {
                    adapter.appendData(message);
                }
            }
            onListChanged(true);
        }
    };

    /**
     * Status changes, such as a sent message succeeding, replace the shown copy of the same
     * message through updateMessage.
     */
    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (adapter != null && isMyMessage(message)) {
                adapter.updateMessage(message);
            }
        }
    };

    /**
     * Builds the argument bundle that onCreate reads back; the keys match the activity's extra
     * names.
     */
    public static Bundle arguments(String sessionId, SessionTypeEnum sessionType, IMMessage anchor,
                                   SessionCustomization customization) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ACCOUNT, sessionId);
        bundle.putSerializable(EXTRA_TYPE, sessionType);
        bundle.putSerializable(EXTRA_ANCHOR, anchor);
        bundle.putSerializable(EXTRA_CUSTOMIZATION, customization);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString(EXTRA_ACCOUNT);
            sessionType = (SessionTypeEnum) args.getSerializable(EXTRA_TYPE);
            anchor = (IMMessage) args.getSerializable(EXTRA_ANCHOR);
            customization = (SessionCustomization) args.getSerializable(EXTRA_CUSTOMIZATION);
        }
        // A missing type falls back to P2P, so isMyMessage and the queries always have a type.
        if (sessionType == null) {
            sessionType = SessionTypeEnum.P2P;
        }
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or the
        // SDK keeps calling into a destroyed fragment.
        observe.observeReceiveMessage(incomingMessageObserver, true);
        observe.observeMsgStatus(statusObserver, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_message_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageListView = view.findViewById(R.id.nim_message_list);
        emptyView = view.findViewById(R.id.nim_message_empty);
        inputEdit = view.findViewById(R.id.nim_input_edit);
        View inputPanel = view.findViewById(R.id.nim_input_panel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacks items from the bottom, so a short chat sits just above the input.
        layoutManager.setStackFromEnd(true);
        messageListView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(messageListView, items, this);
        adapter.setOnFetchMoreListener(new BaseMultiItemFetchLoadAdapter.RequestFetchMoreListener() {
            @Override
            public void onFetchMoreRequested() {
                loadOlder();
            }
        });
        messageListView.setAdapter(adapter);

        if (customization != null) {
            if (customization.backgroundColor != 0) {
                view.findViewById(R.id.nim_message_root).setBackgroundColor(customization.backgroundColor);
            }
            // Read-only sessions hide the input panel; without a customization the panel stays as
            // laid out.
            inputPanel.setVisibility(customization.withInputPanel ? View.VISIBLE : View.GONE);
        }
        view.findViewById(R.id.nim_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputEdit.getText().toString();
                // Whitespace-only text is not sent, but text that is sent keeps its spaces as
                // typed.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                // The input is cleared only when sendMessage accepts the message, so text refused
                // by isAllowSendMessage stays in the box.
                if (sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text))) {
                    inputEdit.setText("");
                }
            }
        });
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Without an anchor, an empty message stamped one millisecond in the future is the
        // starting point, so a message stamped at this very moment still counts as older and is
        // included.
        IMMessage from = anchor != null ? anchor
                : MessageBuilder.createEmptyMessage(sessionId, sessionType, System.currentTimeMillis() + 1);
        NIMClient.getService(MsgService.class).queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, PAGE_SIZE, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // The answer can arrive after the view is gone, and in that case it is
                        // dropped.
                        if (adapter == null || isDestroyed()) {
                            return;
                        }
                        List<IMMessage> page = result == null ? new ArrayList<IMMessage>() : new ArrayList<>(result);
                        if (anchor != null) {
                            // The anchor goes last, after the older messages, so the chat opens
                            // with it as the newest item.
                            page.add(anchor);
                        }
                        adapter.setNewData(page);
                        onListChanged(true);
                    }
                });
    }

    private void loadOlder() {
        // With nothing loaded there is no oldest message to query from; completing with null ends
        // the loading state.
        if (items.isEmpty()) {
            adapter.fetchMoreComplete(null);
            return;
        }
        // items.get(0) is the oldest message shown, so the query continues backwards from it.
        NIMClient.getService(MsgService.class).queryMessageListEx(items.get(0), QueryDirectionEnum.QUERY_OLD, PAGE_SIZE, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (adapter != null && !isDestroyed()) {
                            adapter.fetchMoreComplete(result);
                        }
                    }
                });
    }

    private void onListChanged(boolean scrollToEnd) {
        // The empty view follows the list size after each change.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        if (scrollToEnd && !items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    private boolean isMyMessage(IMMessage message) {
        // Both the session type and the session id must match; a null message never matches.
        return message != null && message.getSessionType() == sessionType
                && TextUtils.equals(message.getSessionId(), sessionId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the SDK which session is open while this fragment is shown.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the open session on leaving and then hides the keyboard.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        shouldCollapseInputPanel();
    }

    @Override
    public void onDestroy() {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(incomingMessageObserver, false);
        observe.observeMsgStatus(statusObserver, false);
        super.onDestroy();
    }

    /**
     * Whether this message may be sent in the session (teams refuse when the account left).
     */
    public boolean isAllowSendMessage(IMMessage message) {
        // Hook for subclasses; the base session allows every message.
        return true;
    }

    @Override
    public boolean sendMessage(final IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }
        // The message is shown before the server answers, and the callback later updates the same
        // object.
        adapter.appendData(message);
        onListChanged(true);
        NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (adapter == null) {
                            return;
                        }
                        // Any non-success code marks the message as failed unless it is already
                        // marked, and the row is refreshed in either case.
                        if (code != ResponseCode.RES_SUCCESS && message.getStatus() != MsgStatusEnum.fail) {
                            message.setStatus(MsgStatusEnum.fail);
                        }
                        adapter.updateMessage(message);
                    }
                });
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        // Keeps the newest message in view when the input panel grows.
        onListChanged(true);
    }

    @Override
    public boolean isLongClickEnabled() {
        return true;
    }

    @Override
    public void shouldCollapseInputPanel() {
        if (inputEdit == null || getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the soft keyboard tied to the input's window; the method does nothing before
            // the view exists or once the fragment has no activity.
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    /**
     * A long press on a text message offers to copy it.
     */
    @Override
    public void onViewHolderLongClick(View clickView, View viewHolderView, final IMMessage item, MotionEvent event) {
        // Only text messages offer the copy item.
        if (!isLongClickEnabled() || item == null || item.getMsgType() != MsgTypeEnum.text || getContext() == null) {
            return;
        }
        CustomPopupWindow popup = new CustomPopupWindow(getContext());
        popup.addItem(R.string.nim_copy, new CustomPopupWindow.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                ClipboardUtil.clipboardCopyText(getContext(), item.getContent());
            }
        });
        MotionEvent at = event;
        // A plain long click has no touch event, so one is made at the centre of the clicked view
        // on screen to place the popup; for example, a view at (100, 400) sized 200 by 80 gives
        // (200, 440).
        if (at == null) {
            int[] location = new int[2];
            clickView.getLocationOnScreen(location);
            long now = android.os.SystemClock.uptimeMillis();
            at = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                    location[0] + clickView.getWidth() / 2f, location[1] + clickView.getHeight() / 2f, 0);
        }
        popup.show(clickView, at);
    }
}
