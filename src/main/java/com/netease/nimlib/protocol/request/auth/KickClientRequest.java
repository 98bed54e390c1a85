/*
 * Carries the client id of the device to log out; the session manager matches it against its other
 * clients' ids.
 */
package com.netease.nimlib.protocol.request.auth;

import com.netease.nimlib.protocol.request.RequestBase;

/** Logs another device of the account out. */
public class KickClientRequest extends RequestBase {
    private final String clientId;

    public KickClientRequest(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
