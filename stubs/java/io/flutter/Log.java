// Stand-in for Flutter's engine logging class (io.flutter.Log), which cannot be had here: it writes
// to Android's log.
package io.flutter;

public final class Log {
    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
