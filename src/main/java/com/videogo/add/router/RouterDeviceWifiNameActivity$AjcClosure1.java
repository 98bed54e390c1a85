/*
 * Packages the activity's onCreate body as an around-closure for the device-info interceptor.
 */
package com.videogo.add.router;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouterDeviceWifiNameActivity$AjcClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        // The slots follow the array built in onCreate: activity, saved bundle, join point; run
        // passes them on to performOnCreate.
        Object[] state = (Object[]) this.state;
        RouterDeviceWifiNameActivity.performOnCreate((RouterDeviceWifiNameActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }

    public RouterDeviceWifiNameActivity$AjcClosure1(Object[] args) {
        super(args);
    }
}
