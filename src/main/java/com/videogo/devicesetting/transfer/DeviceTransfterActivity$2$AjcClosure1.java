/*
 * Closure that the back-button listener hands to the click interceptor; run unpacks the listener,
 * view and join point from its state array, in packing order, and calls the static click body.
 */
package com.videogo.devicesetting.transfer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceTransfterActivity$2$AjcClosure1 extends AroundClosure {
    public DeviceTransfterActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceTransfterActivity$2.onBackClick((DeviceTransfterActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
