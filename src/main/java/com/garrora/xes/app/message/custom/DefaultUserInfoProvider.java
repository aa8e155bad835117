/*
 * Supplies names, profiles and avatars for message notifications by delegating to the NimUIKit
 * contact, user, team and image providers. For a one-to-one session, three reserved session ids
 * map to fixed string resources, and any other session uses the sender's contact alias. In a team,
 * the alias falls back to the sender's team nickname. Avatars come from the image loader's
 * notification cache, with a bundled default drawable when nothing is cached.
 */
package com.garrora.xes.app.message.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.garrora.xes.app.im.api.NimUIKit;
import com.garrora.xes.app.im.business.helper.TeamHelper;
import com.garrora.xes.app.message.R;

public class DefaultUserInfoProvider implements UserInfoProvider {

    /**
     * Needed for string and drawable resources. It is held for the life of this provider.
     */
    private Context context;

    public DefaultUserInfoProvider(Context inputContext) {
        context = inputContext;
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
        String nick = null;
        Log.e("DefaultUserInfoProvider","----");
        if (sessionType == SessionTypeEnum.P2P) {
            // Requires a non-null sessionId for P2P sessions. These three ids take a resource
            // string instead of a contact alias.
            if (sessionId.equals("admin_reminder")) {
                nick = context.getString(R.string.hk_business_notice);
            } else if (sessionId.equals("admin_notice")) {
                nick = context.getString(R.string.hk_import_notice);
            } else if (sessionId.equals("admin_trend")) {
                nick = context.getString(R.string.hk_dongtai);
            } else {
                // The alias is looked up by the sender account, not by the session id.
                nick = NimUIKit.getContactProvider().getAlias(account);
            }
        } else if (sessionType == SessionTypeEnum.Team) {
            // Team messages try the contact alias first, then the nickname the sender has in that
            // team.
            nick = NimUIKit.getContactProvider().getAlias(account);
            if (TextUtils.isEmpty(nick)) {
                nick = TeamHelper.getTeamNick(sessionId, account);
            }
        }

        // Empty names become null, so callers get a single "no name" value. Session types other
        // than P2P and Team also end here with null.
        if (TextUtils.isEmpty(nick)) {
            nick = null;
        }

        return nick;
    }

    /**
     * 获取用户资料
     *
     * @param account 帐号
     *
     * @return 用户资料
     */
    @Override
    public UserInfo getUserInfo(String account) {
        // Pure delegation, so it returns whatever the kit's provider returns, including null.
        return NimUIKit.getUserInfoProvider().getUserInfo(account);
    }

    @Override
    public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
        Bitmap bm = null;
        // Starts with the single-person icon. The team branch swaps it for the group icon even
        // when the team is not found.
        int defResId = R.drawable.nim_avatar_default;
        if (SessionTypeEnum.P2P == sessionType) {
            UserInfo user = getUserInfo(sessionId);
            if (user != null) {
                // Only a bitmap already in the cache is used. An uncached avatar leaves bm null,
                // and the default icon is used below.
                bm = NimUIKit.getImageLoaderKit().getNotificationBitmapFromCache(user.getAvatar());
            }
        } else if (SessionTypeEnum.Team == sessionType) {
            Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
            if (team != null) {
                bm = NimUIKit.getImageLoaderKit().getNotificationBitmapFromCache(team.getIcon());
            }
            defResId = R.drawable.nim_avatar_group;
        }

        // 如果bitmap不存在，则使用默认的Icon
        if (bm == null) {
            Drawable drawable = context.getResources().getDrawable(defResId);
            // Only a BitmapDrawable resource yields a bitmap. Any other drawable type leaves the
            // result null.
            if (drawable instanceof BitmapDrawable) {
                bm = ((BitmapDrawable) drawable).getBitmap();
            }
        }

        return bm;
    }
}
