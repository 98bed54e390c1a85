/*
 * Closes the activity whose lifecycle message failed, on API 15 to 20. Each entry point reads the
 * activity's token from the message and passes it to finishActivity on the manager from
 * ActivityManagerNative.getDefault(), with a boolean last argument. A failure is only printed.
 */
package com.videogo.stable.compat;

import android.os.IBinder;
import android.os.Message;

/**
 * API 15-V20: a launch message holds the ActivityClientRecord (its token), the other steps hold the
 * token (or SomeArgs with it).
 */
public class ActivityKillerV15_V20 implements IActivityKiller {

    private void finish(IBinder token) throws Exception {
        ActivityKillers.finishBoolean(ActivityKillers.nativeDefault(), token);
    }

    @Override
    public void finishLaunchActivity(Message message) {
        try {
            finish((IBinder) ActivityKillers.field(message.obj, "token"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishResumeActivity(Message message) {
        finishSomeArgs(message);
    }

    @Override
    public void finishPauseActivity(Message message) {
        finishSomeArgs(message);
    }

    @Override
    public void finishStopActivity(Message message) {
        finishSomeArgs(message);
    }

    /**
     * Resume, pause and stop share this path: their obj is either the token itself or a SomeArgs
     * that holds it in arg1.
     */
    private void finishSomeArgs(Message message) {
        try {
            finish(ActivityKillers.tokenOf(message.obj));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
