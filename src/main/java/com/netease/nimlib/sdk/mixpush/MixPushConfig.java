package com.netease.nimlib.sdk.mixpush;

/** The phone makers' push channels the IM may use, by their app ids and certificates. */
public class MixPushConfig {
    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;
    public String hwCertificateName;
}
