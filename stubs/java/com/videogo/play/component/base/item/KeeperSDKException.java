/*
 * Stand-in for the exception of the talk service SDK ("Keeper", not served): the talk calls of
 * IVoiceTalkManager (startTalkByCamera, startTalkByDevice, ...) throw it with the SDK's error code.
 */
package com.videogo.play.component.base.item;

public class KeeperSDKException extends Exception {

    /** The talk service has no login of this app. */
    public static final int ERROR_KEEPER_NOT_LOGIN = 380001;
    /** No user is signed in. */
    public static final int ERROR_USER_NOT_LOGIN = 380002;
    /** The user's session is no longer valid. */
    public static final int ERROR_SESSION_INVALID = 380003;

    private final int errCode;

    public KeeperSDKException(int errCode) {
        super("talk service error " + errCode);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public boolean isSessionError() {
        return errCode == ERROR_SESSION_INVALID || errCode == ERROR_USER_NOT_LOGIN;
    }
}
