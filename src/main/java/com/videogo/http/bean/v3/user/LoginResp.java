package com.videogo.http.bean.v3.user;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.Terminal;

import java.util.List;

/**
 * Answer to a sign-in. When the phone must be bound as a terminal first, the refusal carries the
 * account's phone and its terminals.
 */
public class LoginResp extends BaseRespV3 {
    public String phone;
    public TerminalData terminalData;

    /** The account's bound terminals, how many it may have, and the phone that confirms a new one. */
    public static class TerminalData {
        public String phone;
        public int limits;
        public List<Terminal> terminals;
    }
}
