// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.MessageNotifierCustomization: the app's
// texts for the SDK's own notifications and revoke tips.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {

    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);

    String makeRevokeMsgTip(String revokeAccount, IMMessage item);
}
