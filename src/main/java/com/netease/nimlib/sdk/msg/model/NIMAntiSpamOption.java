package com.netease.nimlib.sdk.msg.model;

/** Content check settings of a message: whether it is checked, the text checked, the check's configuration. */
public class NIMAntiSpamOption {
    public boolean enable = true;
    public String content;
    public String antiSpamConfigId;
}
