/*
 * Holds the new account's session from a registration reply; sessionInfo may be absent.
 */
package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.user.http.model.RegisterSessionInfo;

/** Answer to a registration. */
public class RegisterResp extends BaseRespV3 {
    public RegisterSessionInfo sessionInfo;
}
