// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.mixpush.MixPushConfig: vendor push (Xiaomi,
// Huawei) settings. No vendor push runs here; the values are only kept in SDKOptions.
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {

    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;
    public String hwCertificateName;
}
