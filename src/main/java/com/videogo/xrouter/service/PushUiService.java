package com.videogo.xrouter.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Plays the notification sounds the user picks from.
 */
public interface PushUiService extends IProvider {
    void play(Context context, int type);

    void play(Context context, String ringUri);

    void stop();
}
