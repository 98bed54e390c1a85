/*
 * Carries the activity, saved state bundle and join point; run passes slots 0, 1 and 2 to
 * performCreate, so the interceptor decides when the screen is built.
 */
package com.videogo.devicesetting.name;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyDeviceNameActivity$AjcClosure1 extends AroundClosure {
    public ModifyDeviceNameActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ModifyDeviceNameActivity.performCreate((ModifyDeviceNameActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
