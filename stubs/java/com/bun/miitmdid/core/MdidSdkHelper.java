// Stand-in for the outside device-identifier (OAID) SDK: no identifier service exists on this
// build, so every request answers "not supported" to its listener and returns that error code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /** Code returned when the device offers no identifier service. */
    public static final int INIT_ERROR_NO_SERVICE = -1;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_NO_SERVICE;
    }
}
