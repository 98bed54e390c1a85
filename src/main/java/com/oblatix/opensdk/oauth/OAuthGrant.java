package com.oblatix.opensdk.oauth;

/** The auth server's grant: the auth code for the app, the scope granted and the app's state. */
public class OAuthGrant {
    public String authCode;
    public String scope;
    public String state;
}
