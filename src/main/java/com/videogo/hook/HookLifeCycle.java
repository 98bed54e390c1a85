/*
 * An around advice runs on the execution of any void onCreate() of android.app.Service or a
 * subtype. It proceeds with the real body and catches and logs anything thrown. The singleton
 * aspect is built once, when the class loads.
 */
package com.videogo.hook;

import android.util.Log;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Runs the app's services' onCreate so that a failure there is logged instead of taking the
 * process down (the service then simply does nothing).
 */
@Aspect
public class HookLifeCycle {
    public static final String TAG = "HookLifeCycle";

    private static HookLifeCycle ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$perSingletonInstance = new HookLifeCycle();
        } catch (Throwable t) {
            // A failed construction is kept so aspectOf can report it as the cause.
            ajc$initFailureCause = t;
        }
    }

    public static HookLifeCycle aspectOf() {
        if (ajc$perSingletonInstance == null) {
            // Thrown when construction failed, carrying that failure.
            throw new NoAspectBoundException("com.videogo.hook.HookLifeCycle", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Around("execution(void android.app.Service+.onCreate())")
    public void hookService(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (Throwable e) {
            // The throwable is swallowed, so onCreate returns normally to its caller.
            Log.e(TAG, "service onCreate failed: " + joinPoint.getSignature(), e);
        }
    }
}
