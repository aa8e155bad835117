/*
 * Reads chat drafts saved in preferences under a key built from the current user's NIM id and the
 * chat id. getCurrentChatDraft returns the stored text, or an empty string when none is stored.
 * getRecentListChatDraf also reads a companion draft stored under the chat id plus "@", which
 * holds JSON of a mentioned member. It uses that member to swap the id in the text for the
 * nickname, so the conversation list shows a readable preview.
 */
package com.garrora.xes.app.message.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.StringUtil;
import com.garrora.xes.app.message.model.GroupInfo;
import com.garrora.xes.app.usercenter.UserInfo;
import com.garrora.xes.app.usercenter.UserInfoHelper;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

@NBSInstrumented
public class NimDraftUtil {
    /**
     * Read on every lookup, so a later change of user is picked up. With no user it is null, and
     * keys start with "null".
     */
    private static String nimId() {
        UserInfo userInfo = UserInfoHelper.getUserInfo();
        return userInfo != null ? userInfo.getNimId() : null;
    }

    /**
     * 读取当前聊天对话草稿
     *
     * @param currentChatId
     * @return
     */
    public static String getCurrentChatDraft(Context mContext, String currentChatId) {
        // The key is a plain concatenation: user "u1" and chat "c9" give "u1c9", and the mention
        // draft for that chat is read from "u1c9@".
        String currentStr = PreferenceUtil.getStr(mContext, nimId() + currentChatId);
        // Null and empty results both become "", so callers never get null.
        if (StringUtil.isEmpty(currentStr)) {
            currentStr = "";
        }
        return currentStr;
    }

    /**
     * 读取会话列表页的草稿
     *
     * @param recentContactId
     * @return
     */
    public static String getRecentListChatDraf(Context context, String recentContactId) {
        String mCurrentChatDraftContent = NimDraftUtil.getCurrentChatDraft(context, recentContactId);
        //ait 草稿
        String mCurrentChatAitDraft = NimDraftUtil.getCurrentChatDraft(context, recentContactId + "@");

        // With no text draft there is nothing to preview, so "" is returned whatever the mention
        // draft holds.
        if (StringUtil.isEmpty(mCurrentChatDraftContent)) {
            return mCurrentChatDraftContent;
        }
        // A stored literal "null" is handled the same as an empty mention draft, and the text
        // draft is returned unchanged.
        if (StringUtil.isEmpty(mCurrentChatAitDraft) || "null".equals(mCurrentChatAitDraft)) {
            return mCurrentChatDraftContent;
        }
        // 当ait草稿不为空的时候
        if (!StringUtil.isEmpty(mCurrentChatAitDraft)) {
            // The anonymous TypeToken subclass keeps the generic type Map<String, GroupInfo>, so
            // Gson builds GroupInfo values instead of plain maps.
            Type fromType = new TypeToken<Map<String, GroupInfo>>() {
            }.getType();
            Map<String, GroupInfo> map = null;
            try {
                Gson gson = new Gson();
                map = NBSGsonInstrumentation.fromJson(gson,mCurrentChatAitDraft, fromType);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (map != null) {
                Iterator<String> iterator = map.keySet().iterator();
                // Only the first key the iterator yields is used. An empty map skips this block
                // and the method returns "".
                if (iterator.hasNext()) {
                    String keyString = iterator.next();
                    GroupInfo groupInfo = map.get(keyString);
                    if (groupInfo != null && !StringUtil.isEmpty(groupInfo.id) && !StringUtil.isEmpty(groupInfo.nickName)) {
                        if (mCurrentChatDraftContent.contains("@" + groupInfo.id)) {
                            // replace swaps every occurrence of the id, not only the one after
                            // "@": with id "123" and nickname "Amy", "@123 hi" becomes "@Amy hi".
                            mCurrentChatDraftContent = mCurrentChatDraftContent.replace(groupInfo.id, groupInfo.nickName);
                        }
                    }
                    // The text draft is returned here whether or not a replacement was made.
                    return mCurrentChatDraftContent;
                }
            }
        }
        return "";
    }
}
