/*
 * Holds the IM kit's process-wide state in static fields: the application context, the current
 * account, the profile, contact and team providers, an avatar loader and a list of attachment
 * parsers. init stores the context, creates a default provider only where none was set, and makes
 * a fresh ImageLoaderKit; the getters create the same defaults lazily, so a provider set through a
 * setter stays in use until replaced. addAttachParsers registers a single ParserChain with the
 * SDK, which walks the shared parser list for each custom attachment. logout drops the account and
 * empties both the data cache and the avatar cache.
 */
package com.garrora.xes.app.im.api;

import android.content.Context;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.garrora.xes.app.im.api.model.contact.ContactProvider;
import com.garrora.xes.app.im.api.model.team.TeamProvider;
import com.garrora.xes.app.im.api.model.user.IUserInfoProvider;
import com.garrora.xes.app.im.business.parser.BaseAttachParser;
import com.garrora.xes.app.im.impl.cache.DataCacheManager;
import com.garrora.xes.app.im.impl.provider.DefaultContactProvider;
import com.garrora.xes.app.im.impl.provider.DefaultTeamProvider;
import com.garrora.xes.app.im.impl.provider.NimUserInfoProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the IM kit: set up once with init(context), then login / logout, the account in
 * use, the providers of profiles, aliases and teams, and the parsers of the app's custom message
 * attachments.
 */
public final class NimUIKit {

    private static Context context;
    private static String account;
    private static IUserInfoProvider userInfoProvider;
    private static ContactProvider contactProvider;
    private static TeamProvider teamProvider;
    private static ImageLoaderKit imageLoaderKit;
    /**
     * A copy-on-write list lets ParserChain iterate while another thread adds a parser without a
     * ConcurrentModificationException.
     */
    private static final List<BaseAttachParser> attachParsers = new CopyOnWriteArrayList<>();
    /**
     * Set once the ParserChain is handed to the SDK, so later additions only grow the list instead
     * of registering again.
     */
    private static boolean parserRegistered;

    private NimUIKit() {
    }

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
        // Only fills gaps, so a provider set before init is kept.
        if (userInfoProvider == null) {
            userInfoProvider = new NimUserInfoProvider();
        }
        if (contactProvider == null) {
            contactProvider = new DefaultContactProvider();
        }
        if (teamProvider == null) {
            teamProvider = new DefaultTeamProvider();
        }
        // Replaced on every init, which discards any avatars already cached by the earlier loader.
        imageLoaderKit = new ImageLoaderKit(NimUIKit.context);
    }

    /**
     * Adds a parser of custom attachments. The IM asks the parsers in the order added; the first
     * one that makes an attachment wins.
     */
    public static void addAttachParsers(BaseAttachParser parser) {
        if (parser == null) {
            return;
        }
        attachParsers.add(parser);
        // The chain reads the live list, so parsers added after registration are still asked; if
        // MsgService is null the flag stays false and the next call tries again.
        if (!parserRegistered) {
            MsgService msgService = NIMClient.getService(MsgService.class);
            if (msgService != null) {
                msgService.registerCustomAttachmentParser(new ParserChain());
                parserRegistered = true;
            }
        }
    }

    /**
     * Logs in to the IM; the callback hears the result. A successful login is not yet the
     * account in use: the caller sets it (setAccount).
     */
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        // The future is returned so the caller can abort a login still in progress.
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(callback);
        return future;
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        // Clearing the account, then the cached IM data and avatars, keeps the next user from
        // seeing the previous user's data.
        account = null;
        DataCacheManager.clearDataCache();
        if (imageLoaderKit != null) {
            imageLoaderKit.clear();
        }
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static Context getContext() {
        return context;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        // Falls back to the default when init has not run yet or a setter passed null.
        if (userInfoProvider == null) {
            userInfoProvider = new NimUserInfoProvider();
        }
        return userInfoProvider;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static ContactProvider getContactProvider() {
        if (contactProvider == null) {
            contactProvider = new DefaultContactProvider();
        }
        return contactProvider;
    }

    public static void setContactProvider(ContactProvider provider) {
        contactProvider = provider;
    }

    public static TeamProvider getTeamProvider() {
        if (teamProvider == null) {
            teamProvider = new DefaultTeamProvider();
        }
        return teamProvider;
    }

    public static void setTeamProvider(TeamProvider provider) {
        teamProvider = provider;
    }

    public static ImageLoaderKit getImageLoaderKit() {
        // Stays null when init has never been called, since there is no context to build the
        // loader with.
        if (imageLoaderKit == null && context != null) {
            imageLoaderKit = new ImageLoaderKit(context);
        }
        return imageLoaderKit;
    }

    /**
     * Hands a custom attachment to the app's parsers in turn.
     */
    private static class ParserChain implements MsgAttachmentParser {
        @Override
        public MsgAttachment parse(String attach) {
            // Parsers are tried in the order they were added; a parser returning null passes the
            // attachment on to the next.
            for (BaseAttachParser parser : attachParsers) {
                MsgAttachment attachment = parser.parse(attach);
                if (attachment != null) {
                    return attachment;
                }
            }
            // Null when no parser recognizes the attachment text, including when the list is
            // empty.
            return null;
        }
    }
}
