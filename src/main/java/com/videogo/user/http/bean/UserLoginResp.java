package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.http.core.client.RefreshSessionUtil;

/**
 * Answer to a sign-in: the session opened and the user it belongs to.
 */
public class UserLoginResp extends LoginResp {
    public RefreshSessionUtil.SessionInfo sessionInfo;
    public LoginUser loginUser;

    public static class LoginUser {
        public String userId;
        public String username;
        public String phone;
        public String email;
    }
}
