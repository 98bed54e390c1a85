package com.videogo.stable.compat;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** What the activity killers share: reading hidden fields and asking the activity manager. */
final class ActivityKillers {
    private ActivityKillers() {
    }

    static Object field(Object target, String name) throws Exception {
        Class<?> type = target.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The token of a message whose obj is the token itself or a SomeArgs holding it in arg1. */
    static IBinder tokenOf(Object obj) throws Exception {
        if (obj instanceof IBinder) {
            return (IBinder) obj;
        }
        return (IBinder) field(obj, "arg1");
    }

    /** IActivityManager.finishActivity(token, RESULT_CANCELED, null, finishTask) on API 24+. */
    static void finish(Object activityManager, IBinder token) throws Exception {
        Method finish = activityManager.getClass().getMethod("finishActivity", IBinder.class, int.class, Intent.class, int.class);
        finish.invoke(activityManager, token, Activity.RESULT_CANCELED, null, 0);
    }

    /** IActivityManager.finishActivity(token, RESULT_CANCELED, null, finishTask) before API 24. */
    static void finishBoolean(Object activityManager, IBinder token) throws Exception {
        Method finish = activityManager.getClass().getMethod("finishActivity", IBinder.class, int.class, Intent.class, boolean.class);
        finish.invoke(activityManager, token, Activity.RESULT_CANCELED, null, false);
    }

    /** ActivityManager.getService() (API 26+). */
    static Object service() throws Exception {
        return Class.forName("android.app.ActivityManager").getDeclaredMethod("getService").invoke(null);
    }

    /** ActivityManagerNative.getDefault() (before API 26). */
    static Object nativeDefault() throws Exception {
        return Class.forName("android.app.ActivityManagerNative").getDeclaredMethod("getDefault").invoke(null);
    }
}
