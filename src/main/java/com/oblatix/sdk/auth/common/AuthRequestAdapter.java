/*
 * Copies each field of the client's EaAuthRequest into a new AuthRequest, one to one and without
 * checks. A null request throws NullPointerException.
 */
package com.oblatix.sdk.auth.common;

import com.oblatix.sdk.auth.api.EaAuthRequest;

/**
 * Turns the client's request into the request the auth pages read.
 */
public class AuthRequestAdapter {

    public static AuthRequest createBy(EaAuthRequest request) {
        AuthRequest authRequest = new AuthRequest();
        authRequest.authUrl = request.authUrl;
        authRequest.appKey = request.appKey;
        authRequest.state = request.state;
        authRequest.sessionId = request.sessionId;
        authRequest.scope = request.scope;
        authRequest.redirectUri = request.redirectUri;
        return authRequest;
    }
}
