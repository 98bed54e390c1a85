package com.videogo.user.http.model;

/**
 * Answer to a registration: the session of the new account.
 */
public class RegisterSessionInfo {
    public String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
