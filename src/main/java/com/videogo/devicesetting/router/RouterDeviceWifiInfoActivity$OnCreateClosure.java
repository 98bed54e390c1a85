/*
 * Holds the activity's onCreate state as an AspectJ around closure; run unpacks activity, bundle
 * and join point and calls RouterDeviceWifiInfoActivity.onCreateAdvice, which builds the screen.
 */
package com.videogo.devicesetting.router;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouterDeviceWifiInfoActivity$OnCreateClosure extends AroundClosure {
    public RouterDeviceWifiInfoActivity$OnCreateClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        RouterDeviceWifiInfoActivity routerDeviceWifiInfoActivity = (RouterDeviceWifiInfoActivity) state[0];
        // Index order must match the array built in onCreate; returning null suits the void
        // onCreate.
        RouterDeviceWifiInfoActivity.onCreateAdvice(routerDeviceWifiInfoActivity, (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
