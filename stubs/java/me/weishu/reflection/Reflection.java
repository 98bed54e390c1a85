package me.weishu.reflection;

import android.content.Context;

/**
 * Stand-in for the FreeReflection library, which lifts Android 9's limits on reflection into
 * hidden framework classes. On the JVM there are no such limits, so unsealing has nothing to do;
 * it answers 0 (success) as the library does.
 */
public class Reflection {
    public static int unseal(Context context) {
        return 0;
    }
}
