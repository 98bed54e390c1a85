/*
 * Stand-in for Flutter's engine bridge (Flutter is not served here): holds the vsync delegate the
 * app installs and takes the vsync reports the app sends to the engine; no engine runs behind it.
 */
package io.flutter.embedding.engine;

public class FlutterJNI {

    public interface AsyncWaitForVsyncDelegate {
        void asyncWaitForVsync(long cookie);
    }

    private static AsyncWaitForVsyncDelegate asyncWaitForVsyncDelegate;
    private static long lastVsyncCookie = -1;

    public static void setAsyncWaitForVsyncDelegate(AsyncWaitForVsyncDelegate delegate) {
        asyncWaitForVsyncDelegate = delegate;
    }

    public static void nativeOnVsync(long frameDelayNanos, long refreshPeriodNanos, long cookie) {
        lastVsyncCookie = cookie;
    }
}
