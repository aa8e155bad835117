// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.mixpush.NIMPushClient: keeps the app's
// vendor-push tap handler (no vendor push reaches this host, so nothing calls it here).
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {

    private static MixPushMessageHandler handler;

    private NIMPushClient() {
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
