package com.videogo.eventbus.hybridevent;

/**
 * The result of an Alipay sign-in, as JSON.
 */
public class AlipayAuthResultEvent {
    public String authResultJsonStr;

    public AlipayAuthResultEvent(String authResultJsonStr) {
        this.authResultJsonStr = authResultJsonStr;
    }
}
