// Stand-in for React Native's ReactApplicationContext (com.facebook.react.bridge).
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        // Unlike React Native, this stub falls back to the given context when
        // getApplicationContext() is null.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
