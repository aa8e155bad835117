// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.SDKOptions: the options NIMClient.init keeps.
// The stand-in reads userInfoProvider and messageNotifierCustomization; the rest is kept as given.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {

    public String sdkStorageRootPath;
    public String databaseEncryptKey;
    public boolean preloadAttach = true;
    public int thumbnailSize;
    public UserInfoProvider userInfoProvider;
    public MessageNotifierCustomization messageNotifierCustomization;
    public boolean sessionReadAck;
    public boolean enableTeamMsgAck;
    public MixPushConfig mixPushConfig;
    public boolean disableAwake;
}
