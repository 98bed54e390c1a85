/*
 * Handler for the crash page: on message 1000 it finishes the activity and then kills the app's
 * own process, and it ignores every other message code.
 */
package com.videogo.main;

import android.os.Message;

import com.videogo.common.HikHandler;

public class NativeCrashActivity$1 extends HikHandler {
    public final NativeCrashActivity activity;

    public NativeCrashActivity$1(NativeCrashActivity nativeCrashActivity, Object owner) {
        super(owner);
        this.activity = nativeCrashActivity;
    }

    // 1000: the crash log has been saved
    @Override
    public void handleMessage(Message message) {
        if (message.what == 1000) {
            this.activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
