package com.oblatix.opensdk.oauth;

/**
 * The app asking for authorization, as the auth server describes it: name, logo, its area and
 * auth servers, and whether the user has authorized it already.
 */
public class AppInfo {
    public String appName;
    public String logoUrl;
    public String areaDomain;
    public String authDomain;
    public boolean isAuthorized;
}
