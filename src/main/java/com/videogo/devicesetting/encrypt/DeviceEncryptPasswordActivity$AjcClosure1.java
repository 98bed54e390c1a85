/*
 * Carries the activity's onCreate body as an AspectJ around closure, so the device-info
 * interceptor can run onCreateBody with {activity, bundle, join point}.
 */
package com.videogo.devicesetting.encrypt;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceEncryptPasswordActivity$AjcClosure1 extends AroundClosure {
    public DeviceEncryptPasswordActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The state array set by onCreate holds the activity, the saved-state Bundle and the join
        // point, in that order.
        Object[] state = (Object[]) this.state;
        DeviceEncryptPasswordActivity.onCreateBody((DeviceEncryptPasswordActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        // onCreateBody is void, so there is no result to return.
        return null;
    }
}
