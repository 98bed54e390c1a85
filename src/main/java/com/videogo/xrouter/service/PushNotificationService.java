package com.videogo.xrouter.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Handles a push notification the user opened.
 */
public interface PushNotificationService extends IProvider {
    void receiveNotification(Context context, Intent intent);
}
