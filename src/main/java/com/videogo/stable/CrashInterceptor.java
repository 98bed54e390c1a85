package com.videogo.stable;

/** Asked first by CrashHandler about an uncaught exception; true when it has handled it. */
public interface CrashInterceptor {
    boolean onCrashHandle(Thread thread, Throwable ex);
}
