/*
 * Carries the listener, clicked view and join point in its state array; run reads slots 0, 1 and 2
 * in that order and passes them to saveName.
 */
package com.videogo.devicesetting.name;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyDeviceNameActivity$2$AjcClosure1 extends AroundClosure {
    public ModifyDeviceNameActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ModifyDeviceNameActivity$2.saveName((ModifyDeviceNameActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
