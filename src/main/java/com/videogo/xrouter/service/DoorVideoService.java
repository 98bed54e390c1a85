/*
 * Provider interface reached through the router. Its two call methods take the same door-bell
 * alarm and push event: one starts the call and the other enqueues it.
 */
package com.videogo.xrouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.alarm.DoorBellPushAlarm;
import com.videogo.log.event.PushReceiveEvent;

/**
 * Door-bell video calls started from a push.
 */
public interface DoorVideoService extends IProvider {
    void startVideoCall(DoorBellPushAlarm doorVideoInfo, PushReceiveEvent pushEvent);

    void entranceHandOffOrAnswer(String deviceSerial, int alarmType, String handler);

    void enqueueVideoCall(DoorBellPushAlarm doorVideoInfo, PushReceiveEvent event);

    void checkNextCall();
}
