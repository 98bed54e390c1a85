// Stand-in for the loader entry of the outside device-identifier (OAID) SDK: there is no native
// library to load here, so it only keeps the context it was given.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    static Context context;

    public static void InitEntry(Context context) {
        JLibrary.context = context == null ? null : context.getApplicationContext();
    }
}
