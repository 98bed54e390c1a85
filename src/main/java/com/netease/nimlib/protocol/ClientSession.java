package com.netease.nimlib.protocol;

import com.netease.nimlib.sdk.auth.OnlineClient;

/** Another device logged in to the account, known to the session by its client id. */
public class ClientSession implements OnlineClient {
    private final String clientId;
    private final int clientType;
    private final long loginTime;

    public ClientSession(String clientId, int clientType, long loginTime) {
        this.clientId = clientId;
        this.clientType = clientType;
        this.loginTime = loginTime;
    }

    public String getClientId() {
        return clientId;
    }

    @Override
    public int getClientType() {
        return clientType;
    }

    @Override
    public long getLoginTime() {
        return loginTime;
    }
}
