package com.videogo.reactnative.eventbus;

import com.facebook.react.bridge.WritableMap;

/**
 * 发给 RN 页面的消息, 内容中的 biz 指明接收的模块
 */
public class RNMessageEvent {
    public WritableMap params;

    public RNMessageEvent(WritableMap params) {
        this.params = params;
    }
}
