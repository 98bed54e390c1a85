package com.videogo.message;

/** What became of loading a message picture (kept as the view's tag). */
public enum MsgImageStatus {
    LOADING,
    LOAD_FAILED,
    /** Encrypted, and the password is not known yet. */
    IS_LOCKED
}
