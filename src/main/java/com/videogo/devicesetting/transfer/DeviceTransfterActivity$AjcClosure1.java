/*
 * Closure that the activity's onCreate hands to the device-info interceptor; run casts the state
 * array back to the activity, the saved-state bundle and the join point, in packing order, and
 * calls hookOnCreate.
 */
package com.videogo.devicesetting.transfer;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceTransfterActivity$AjcClosure1 extends AroundClosure {
    public DeviceTransfterActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceTransfterActivity.hookOnCreate((DeviceTransfterActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
