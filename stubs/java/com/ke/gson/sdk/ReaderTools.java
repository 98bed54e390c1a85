/*
 * Stand-in for the gson-plugin's ReaderTools (a build-time plugin that rewrites Gson's readers to
 * tolerate mistyped fields and report them to a listener; not served here). Without the rewrite
 * Gson reports nothing here, so this only keeps the app's listener.
 */
package com.ke.gson.sdk;

public class ReaderTools {

    public interface JsonSyntaxErrorListener {
        void onJsonSyntaxError(String exception, String invokeStack);
    }

    private static volatile JsonSyntaxErrorListener listener;

    public static void setListener(JsonSyntaxErrorListener errorListener) {
        listener = errorListener;
    }
}
