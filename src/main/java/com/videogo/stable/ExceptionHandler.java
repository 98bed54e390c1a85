package com.videogo.stable;

/**
 * Receives what CrashOptimizer catches. Each kind of event reaches its on... method; an exception
 * thrown while handling one is logged and never escapes into the crash path.
 */
public abstract class ExceptionHandler {

    public final void uncaughtExceptionHappened(Thread thread, Throwable throwable) {
        try {
            onUncaughtExceptionHappened(thread, throwable);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void bandageExceptionHappened(Throwable throwable) {
        try {
            onBandageExceptionHappened(throwable);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void ignoreExceptionHappened(Throwable throwable) {
        try {
            onIgnoreExceptionHappened(throwable);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void lifeCycleExceptionHappened(Thread thread, Throwable throwable) {
        try {
            onLifeCycleExceptionHappened(thread, throwable);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void enterSafeMode() {
        try {
            onEnterSafeMode();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void mayBeBlackScreen(Throwable throwable) {
        try {
            onMayBeBlackScreen(throwable);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** A crash on any thread. */
    public abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /** A crash caught by the safe-mode loop of the main thread. */
    public abstract void onBandageExceptionHappened(Throwable throwable);

    /** A crash that CrashOptimizer chose to ignore. */
    public abstract void onIgnoreExceptionHappened(Throwable throwable);

    /** A crash inside an activity's lifecycle, before safe mode. */
    public abstract void onLifeCycleExceptionHappened(Thread thread, Throwable throwable);

    /** The main thread now runs in safe mode. */
    public abstract void onEnterSafeMode();

    /** A crash while drawing a frame: the screen may stay black. */
    public abstract void onMayBeBlackScreen(Throwable throwable);
}
