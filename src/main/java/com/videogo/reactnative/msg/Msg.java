/*
 * Serializable holder for a message's type, device serial and raw content, sent to RN pages.
 */
package com.videogo.reactnative.msg;

import java.io.Serializable;

/**
 * 推送给rn页面的消息：消息类型、设备序列号和原始内容；跨进程时以 Serializable 传递
 */
public class Msg implements Serializable {
    private static final long serialVersionUID = 1L;

    public String type;
    public String deviceSerial;
    public String content;
}
