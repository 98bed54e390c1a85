/*
 * Closure that the device-info interceptor runs to perform the activity's creation: run takes the
 * activity, the saved-state bundle and the join point from its state and calls onCreateBody.
 */
package com.videogo.devicesetting.transfer;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceTransVerifyActivity$AjcClosure1 extends AroundClosure {
    public DeviceTransVerifyActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceTransVerifyActivity.onCreateBody((DeviceTransVerifyActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
