package com.oblatix.sdk.auth.api;

/**
 * What a client app asks the auth SDK for: its appKey, the scope of the grant, its own state
 * (returned as it is), the login session from its server, the page to return to and the auth
 * server.
 */
public class EaAuthRequest {
    public String authUrl;
    public String appKey;
    public String state;
    public String sessionId;
    public String scope;
    public String redirectUri;
}
