// Part of the NetEase NIM SDK stand-in (internal): the in-memory IM behind NIMClient and its services.
// There is no NetEase cloud here: the login state, the messages of each session, the recent contacts, the
// teams and the user profiles live in this object; observers are told on the main thread, as the SDK does.
// com.netease.nimlib.NimCloud plays the other accounts (messages and notifications sent to this one).
package com.netease.nimlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.session.RecentContactImpl;
import com.netease.nimlib.team.TeamImpl;
import com.netease.nimlib.user.NimUserInfoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimCore {

    private static NimCore instance = new NimCore();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;
    private SDKOptions options;
    private StatusBarNotificationConfig statusBarNotificationConfig;
    private boolean notificationEnabled = true;
    private StatusCode status = StatusCode.UNLOGIN;
    private LoginInfo loginInfo;
    private MsgAttachmentParser attachmentParser;
    private String chattingAccount;
    private SessionTypeEnum chattingType;

    /** Messages per session key ("P2P/account", "Team/id"), oldest first. */
    private final Map<String, List<IMMessage>> messages = new HashMap<>();
    private final Map<String, RecentContactImpl> recentContacts = new LinkedHashMap<>();
    private final Map<String, TeamImpl> teams = new LinkedHashMap<>();
    private final Map<String, NimUserInfoImpl> users = new HashMap<>();
    /** Messages sent to this account while it was not logged in, delivered at login. */
    private final List<IMMessage> offlineMessages = new ArrayList<>();

    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<RecentContact>> recentDeletedObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<NimUserInfo>>> userObservers = new CopyOnWriteArrayList<>();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private NimCore() {
        services.put(AuthService.class, new AuthServiceImpl());
        services.put(AuthServiceObserver.class, new AuthServiceObserverImpl());
        services.put(MsgService.class, new MsgServiceImpl());
        services.put(MsgServiceObserve.class, new MsgServiceObserveImpl());
        services.put(TeamService.class, new TeamServiceImpl());
        services.put(UserService.class, new UserServiceImpl());
        services.put(UserServiceObserve.class, new UserServiceObserveImpl());
    }

    public static NimCore get() {
        return instance;
    }

    /** Forgets everything (a fresh install); for tests that need a clean IM. */
    public static synchronized void reset() {
        instance = new NimCore();
    }

    // ------------------------------------------------------------------ NIMClient

    public synchronized void init(Context context, LoginInfo info, SDKOptions options) {
        this.context = context == null ? null : context.getApplicationContext();
        this.options = options == null ? new SDKOptions() : options;
        if (info != null && info.valid()) {
            // The SDK logs in by itself with the LoginInfo given at init.
            login(info);
        }
    }

    /**
     * Only the seven services put in the constructor exist here, and any other class throws. The
     * SDK also serves others, such as FriendService and SystemMessageService.
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no NIM service " + clazz.getName() + " in this stand-in");
        }
        return (T) service;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    /**
     * The config and the enabled flag are only stored and read back here. The SDK uses them to
     * post status-bar notifications for incoming messages, which this stub never does.
     */
    public synchronized void setStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }

    public synchronized StatusBarNotificationConfig getStatusBarNotificationConfig() {
        return statusBarNotificationConfig;
    }

    public synchronized void setNotificationEnabled(boolean enabled) {
        notificationEnabled = enabled;
    }

    public synchronized boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public synchronized SDKOptions getOptions() {
        return options;
    }

    public synchronized Context getContext() {
        return context;
    }

    /** The logged-in account, or null. */
    public synchronized String getAccount() {
        return status == StatusCode.LOGINED && loginInfo != null ? loginInfo.getAccount() : null;
    }

    /** The name an account goes by: its profile name, else what the app's UserInfoProvider says. */
    public synchronized String getNick(String account) {
        if (account == null) {
            return null;
        }
        NimUserInfoImpl user = users.get(account);
        if (user != null && user.getName() != null) {
            return user.getName();
        }
        if (options != null && options.userInfoProvider != null) {
            com.netease.nimlib.sdk.uinfo.model.UserInfo info = options.userInfoProvider.getUserInfo(account);
            if (info != null) {
                return info.getName();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ login

    private synchronized boolean login(LoginInfo info) {
        // Any LoginInfo that valid() accepts logs in at once, with no token check, and passes only
        // through LOGINING to LOGINED. The SDK asks the server, also passes through states such as
        // CONNECTING and SYNCING, and fails with RES_EUIDPASS when the token is wrong.
        if (info == null || !info.valid()) {
            return false;
        }
        loginInfo = info;
        if (!users.containsKey(info.getAccount())) {
            users.put(info.getAccount(), new NimUserInfoImpl(info.getAccount()));
        }
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.LOGINED);
        if (!offlineMessages.isEmpty()) {
            List<IMMessage> pending = new ArrayList<>(offlineMessages);
            offlineMessages.clear();
            receive(pending);
        }
        return true;
    }

    private synchronized void logout() {
        loginInfo = null;
        chattingAccount = null;
        chattingType = null;
        setStatus(StatusCode.UNLOGIN);
    }

    private void setStatus(StatusCode newStatus) {
        status = newStatus;
        dispatch(statusObservers, newStatus);
    }

    // ------------------------------------------------------------------ the other side (NimCloud)

    synchronized void receive(List<IMMessage> incoming) {
        if (status != StatusCode.LOGINED) {
            offlineMessages.addAll(incoming);
            return;
        }
        List<RecentContact> changed = new ArrayList<>();
        for (IMMessage message : incoming) {
            message.setDirect(MsgDirectionEnum.In);
            boolean chatting = isChatting(message.getSessionId(), message.getSessionType());
            message.setStatus(chatting ? MsgStatusEnum.read : MsgStatusEnum.unread);
            RecentContactImpl recent = store(message);
            if (!chatting) {
                recent.setUnreadCount(recent.getUnreadCount() + 1);
            }
            if (!changed.contains(recent)) {
                changed.add(recent);
            }
        }
        dispatch(receiveObservers, (List<IMMessage>) new ArrayList<>(incoming));
        dispatch(recentObservers, changed);
    }

    /**
     * The SDK stores a notification sent with sendToOnlineUserOnly set to false and delivers it at
     * the next login. This stub drops every notification that arrives while the account is not
     * logged in.
     */
    synchronized void receive(CustomNotification notification) {
        // Custom notifications go to online clients only.
        if (status == StatusCode.LOGINED) {
            dispatch(notificationObservers, notification);
        }
    }

    synchronized MsgAttachmentParser getAttachmentParser() {
        return attachmentParser;
    }

    synchronized TeamImpl putTeam(TeamImpl team) {
        teams.put(team.getId(), team);
        return team;
    }

    synchronized NimUserInfoImpl putUser(String account, String name, String avatar) {
        NimUserInfoImpl user = users.get(account);
        if (user == null) {
            user = new NimUserInfoImpl(account);
            users.put(account, user);
        }
        user.setName(name);
        user.setAvatar(avatar);
        dispatch(userObservers, Collections.<NimUserInfo>singletonList(user));
        return user;
    }

    // ------------------------------------------------------------------ storage

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    /**
     * Only the exact session set by setChattingAccount counts as chatting here. The SDK's
     * MsgService.MSG_CHATTING_ACCOUNT_ALL, which stands for every session, is matched by this stub
     * only as a plain account id.
     */
    private boolean isChatting(String sessionId, SessionTypeEnum type) {
        return chattingAccount != null && chattingAccount.equals(sessionId) && chattingType == type;
    }

    private RecentContactImpl store(IMMessage message) {
        String key = key(message.getSessionId(), message.getSessionType());
        List<IMMessage> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        list.add(message);
        RecentContactImpl recent = recentContacts.get(key);
        if (recent == null) {
            recent = new RecentContactImpl(message.getSessionId(), message.getSessionType());
            recentContacts.put(key, recent);
        }
        recent.update(message);
        return recent;
    }

    private <E> void dispatch(final List<Observer<E>> observers, final E event) {
        if (observers.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Observer<E> observer : observers) {
                    observer.onEvent(event);
                }
            }
        });
    }

    private static <E> void register(List<Observer<E>> observers, Observer<E> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    // ------------------------------------------------------------------ services

    private final class AuthServiceImpl implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            if (NimCore.this.login(info)) {
                return NimFuture.succeeded(info);
            }
            return NimFuture.failed(ResponseCode.RES_EUIDPASS);
        }

        @Override
        public void logout() {
            NimCore.this.logout();
        }
    }

    private final class AuthServiceObserverImpl implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            register(statusObservers, observer, register);
        }
    }

    private final class MsgServiceImpl implements MsgService {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
            synchronized (NimCore.this) {
                boolean online = status == StatusCode.LOGINED;
                if (online && msg.getFromAccount() == null) {
                    msg.setFromAccount(getAccount());
                }
                msg.setDirect(MsgDirectionEnum.Out);
                msg.setStatus(online ? MsgStatusEnum.success : MsgStatusEnum.fail);
                String key = key(msg.getSessionId(), msg.getSessionType());
                List<IMMessage> list = messages.get(key);
                RecentContactImpl recent;
                if (resend && list != null && containsSame(list, msg)) {
                    recent = recentContacts.get(key);
                    if (recent != null && msg.getUuid().equals(recent.getRecentMessageId())) {
                        recent.setMsgStatus(msg.getStatus());
                    }
                } else {
                    recent = store(msg);
                }
                dispatch(msgStatusObservers, msg);
                if (recent != null) {
                    dispatch(recentObservers, Collections.<RecentContact>singletonList(recent));
                }
                return online ? NimFuture.<Void>succeeded(null) : NimFuture.<Void>failed(ResponseCode.RES_ETIMEOUT);
            }
        }

        private boolean containsSame(List<IMMessage> list, IMMessage msg) {
            for (IMMessage m : list) {
                if (m.isTheSame(msg)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            synchronized (NimCore.this) {
                List<IMMessage> list = messages.get(key(anchor.getSessionId(), anchor.getSessionType()));
                List<IMMessage> result = new ArrayList<>();
                if (list != null) {
                    int anchorIndex = -1;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isTheSame(anchor)) {
                            anchorIndex = i;
                            break;
                        }
                    }
                    if (direction == QueryDirectionEnum.QUERY_OLD) {
                        // Messages before the anchor, the nearest ones first.
                        for (int i = list.size() - 1; i >= 0 && result.size() < limit; i--) {
                            IMMessage m = list.get(i);
                            boolean older = anchorIndex >= 0 ? i < anchorIndex : m.getTime() <= anchor.getTime();
                            if (older) {
                                result.add(m);
                            }
                        }
                        if (asc) {
                            Collections.reverse(result);
                        }
                    } else {
                        for (int i = 0; i < list.size() && result.size() < limit; i++) {
                            IMMessage m = list.get(i);
                            boolean newer = anchorIndex >= 0 ? i > anchorIndex : m.getTime() >= anchor.getTime();
                            if (newer) {
                                result.add(m);
                            }
                        }
                        if (!asc) {
                            Collections.reverse(result);
                        }
                    }
                }
                return NimFuture.succeeded(result);
            }
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            synchronized (NimCore.this) {
                List<RecentContact> result = new ArrayList<RecentContact>(recentContacts.values());
                Collections.sort(result, new Comparator<RecentContact>() {
                    @Override
                    public int compare(RecentContact a, RecentContact b) {
                        return Long.compare(b.getTime(), a.getTime());
                    }
                });
                return NimFuture.succeeded(result);
            }
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            synchronized (NimCore.this) {
                RecentContactImpl removed = recentContacts.remove(key(recent.getContactId(), recent.getSessionType()));
                if (removed != null) {
                    dispatch(recentDeletedObservers, (RecentContact) removed);
                }
            }
        }

        @Override
        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            synchronized (NimCore.this) {
                String key = key(account, sessionType);
                List<IMMessage> list = messages.get(key);
                if (list != null) {
                    for (IMMessage m : list) {
                        if (m.getDirect() == MsgDirectionEnum.In && m.getStatus() == MsgStatusEnum.unread) {
                            m.setStatus(MsgStatusEnum.read);
                        }
                    }
                }
                RecentContactImpl recent = recentContacts.get(key);
                if (recent != null && recent.getUnreadCount() != 0) {
                    recent.setUnreadCount(0);
                    dispatch(recentObservers, Collections.<RecentContact>singletonList(recent));
                }
            }
        }

        @Override
        public int getTotalUnreadCount() {
            synchronized (NimCore.this) {
                int total = 0;
                for (RecentContactImpl recent : recentContacts.values()) {
                    total += recent.getUnreadCount();
                }
                return total;
            }
        }

        @Override
        public void setChattingAccount(String account, SessionTypeEnum sessionType) {
            synchronized (NimCore.this) {
                chattingAccount = account;
                chattingType = sessionType;
                if (account != null) {
                    clearUnreadCount(account, sessionType);
                }
            }
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            synchronized (NimCore.this) {
                attachmentParser = parser;
            }
        }
    }

    private final class MsgServiceObserveImpl implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            register(receiveObservers, observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            register(notificationObservers, observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            register(msgStatusObservers, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            register(recentObservers, observer, register);
        }

        @Override
        public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
            register(recentDeletedObservers, observer, register);
        }
    }

    private final class TeamServiceImpl implements TeamService {
        @Override
        public InvocationFuture<List<Team>> queryTeamList() {
            return NimFuture.succeeded(queryTeamListBlock());
        }

        @Override
        public List<Team> queryTeamListBlock() {
            synchronized (NimCore.this) {
                List<Team> result = new ArrayList<>();
                for (TeamImpl team : teams.values()) {
                    if (team.isMyTeam()) {
                        result.add(team);
                    }
                }
                return result;
            }
        }

        @Override
        public InvocationFuture<Team> queryTeam(String teamId) {
            Team team = queryTeamBlock(teamId);
            return team != null ? NimFuture.succeeded(team) : NimFuture.<Team>failed(ResponseCode.RES_ENONEXIST);
        }

        @Override
        public Team queryTeamBlock(String teamId) {
            synchronized (NimCore.this) {
                return teams.get(teamId);
            }
        }
    }

    private final class UserServiceImpl implements UserService {
        /**
         * Only Name and AVATAR are applied here, and every other field is ignored. The SDK also
         * updates fields such as SIGNATURE, GENDER, EMAIL, BIRTHDAY, MOBILE and EXTEND.
         */
        @Override
        public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
            synchronized (NimCore.this) {
                String account = getAccount();
                if (account == null) {
                    return NimFuture.failed(ResponseCode.RES_ETIMEOUT);
                }
                NimUserInfoImpl user = users.get(account);
                for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
                    String value = field.getValue() == null ? null : String.valueOf(field.getValue());
                    switch (field.getKey()) {
                        case Name:
                            user.setName(value);
                            break;
                        case AVATAR:
                            user.setAvatar(value);
                            break;
                        default:
                            break;
                    }
                }
                dispatch(userObservers, Collections.<NimUserInfo>singletonList(user));
                return NimFuture.succeeded(null);
            }
        }

        @Override
        public NimUserInfo getUserInfo(String account) {
            synchronized (NimCore.this) {
                return users.get(account);
            }
        }

        @Override
        public List<NimUserInfo> getUserInfoList(List<String> accounts) {
            synchronized (NimCore.this) {
                List<NimUserInfo> result = new ArrayList<>();
                for (String account : accounts) {
                    NimUserInfoImpl user = users.get(account);
                    if (user != null) {
                        result.add(user);
                    }
                }
                return result;
            }
        }

        /**
         * This returns only the profiles already held in memory, and unknown accounts are left
         * out. The SDK fetches the profiles from the server and stores them locally.
         */
        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            return NimFuture.succeeded(getUserInfoList(accounts));
        }
    }

    private final class UserServiceObserveImpl implements UserServiceObserve {
        @Override
        public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
            register(userObservers, observer, register);
        }
    }
}
