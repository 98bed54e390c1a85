package com.videogo.eventbus.unusedevent;

/**
 * A share to WeChat succeeded.
 */
public class ShareToWechatSuccessEvent {
    public ShareToWechatSuccessEvent() {
    }
}
