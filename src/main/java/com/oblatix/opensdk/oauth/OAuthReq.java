package com.oblatix.opensdk.oauth;

/**
 * An app's request to be authorized, as its link gives it: the app (bundle id, appKey), the scope
 * asked for, its state (returned as it is), the auth server and the scheme to answer on.
 */
public class OAuthReq {
    public String bundleId;
    public String appKey;
    public String scope;
    public String state;
    public String oAuthdomain;
    public String scheme;
}
