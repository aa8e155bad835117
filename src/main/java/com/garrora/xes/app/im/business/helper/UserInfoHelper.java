/*
 * Resolves the names shown for accounts and sessions, and keeps one lazily created observable for
 * user-info change observers. A display name falls back from contact alias, to profile name, to
 * the raw account id. getUserTitleName picks a session title: P2P sessions go through
 * getUserDisplayName and team sessions go through TeamHelper. The observable is static shared
 * state created by the first registerObserver call, so unregisterObserver and notifyChanged do
 * nothing until an observer has registered.
 */
package com.garrora.xes.app.im.business.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.garrora.xes.app.im.api.NimUIKit;
import com.garrora.xes.app.im.api.model.user.UserInfoObservable;
import com.garrora.xes.app.im.api.model.user.UserInfoObserver;

import java.util.List;

public class UserInfoHelper {

    /**
     * Stays null until registerObserver first runs; it is then shared by all callers.
     */
    private static UserInfoObservable userInfoObservable;

    /**
     * Session types other than P2P and Team return the id unchanged.
     */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        String name = id;
        if (sessionType == SessionTypeEnum.P2P) {
            // The null check lets titles resolve before login records an account; until then every
            // P2P id goes through getUserDisplayName.
            if (NimUIKit.getAccount() != null) {
                if (NimUIKit.getAccount().equals(id)) {
                    name = "我的电脑";
                } else {
                    name = getUserDisplayName(id);
                }
            } else {
                name = getUserDisplayName(id);
            }
        } else if (sessionType == SessionTypeEnum.Team) {
            name = TeamHelper.getTeamName(id);
        }
        return name;
    }

    /**
     * Example: with no alias and a profile name "Li", the result is "Li"; with neither, the result
     * is the account itself.
     */
    public static String getUserDisplayName(String account) {
        String displayName = NimUIKit.getContactProvider().getAlias(account);
        if (TextUtils.isEmpty(displayName)) {
            UserInfo nimUser = NimUIKit.getUserInfoProvider().getUserInfo(account);
            if (nimUser != null && !TextUtils.isEmpty(nimUser.getName())) {
                displayName = nimUser.getName();
            } else {
                displayName = account;
            }
        }

        return displayName;
    }

    /**
     * Unlike getUserDisplayName, the contact alias is skipped and only the profile name or the
     * account is used.
     */
    public static String getUserName(String account) {
        String name = account;
        UserInfo nimUser = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (nimUser != null && !TextUtils.isEmpty(nimUser.getName())) {
            name = nimUser.getName();
        }
        return name;
    }

    /**
     * account must be non-null because equals is called on it; the logged-in account gets the
     * caller's selfNameDisplay.
     */
    public static String getUserDisplayNameEx(String account, String selfNameDisplay) {
        String value;

        if (account.equals(NimUIKit.getAccount())) {
            value = selfNameDisplay;
        } else {
            value = getUserDisplayName(account);
        }

        return value;
    }

    public static void registerObserver(UserInfoObserver userInfoObserver) {
        if (userInfoObservable == null) {
            userInfoObservable = new UserInfoObservable(NimUIKit.getContext());
        }

        userInfoObservable.registerObserver(userInfoObserver, true);
    }

    /**
     * Removal goes through the same registerObserver entry point, with false where registration
     * passes true.
     */
    public static void unregisterObserver(UserInfoObserver userInfoObserver) {
        if (userInfoObservable != null) {
            userInfoObservable.registerObserver(userInfoObserver, false);
        }
    }

    /**
     * Does nothing when no observer has ever registered.
     */
    public static void notifyChanged(List<String> accounts) {
        if (userInfoObservable != null) {
            userInfoObservable.notifyUserInfoChanged(accounts);
        }
    }
}
