/*
 * Finishes the failed activity on API 28 and later. Every lifecycle step arrives the same way, so
 * all four entry points share one path to ActivityManager.getService().finishActivity.
 */
package com.videogo.stable.compat;

import android.os.IBinder;
import android.os.Message;

/** API 28+: every lifecycle step comes as one EXECUTE_TRANSACTION; its transaction names the activity. */
public class ActivityKillerV28 implements IActivityKiller {

    private void finish(Message message) {
        try {
            // Here obj is the transaction, and its mActivityToken field is found even when it is
            // declared in a superclass. A failure is printed, and nothing is finished.
            IBinder token = (IBinder) ActivityKillers.field(message.obj, "mActivityToken");
            ActivityKillers.finish(ActivityKillers.service(), token);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishLaunchActivity(Message message) {
        finish(message);
    }

    @Override
    public void finishResumeActivity(Message message) {
        finish(message);
    }

    @Override
    public void finishPauseActivity(Message message) {
        finish(message);
    }

    @Override
    public void finishStopActivity(Message message) {
        finish(message);
    }
}
