/*
 * Around closure for onCreate: run takes the activity, saved-state bundle and join point packed by
 * LandeviceActivateActivity.onCreate, passes them to onCreateBody and returns null.
 */
package com.videogo.add.personal.landevice;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LandeviceActivateActivity$AjcClosure1 extends AroundClosure {
    public LandeviceActivateActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LandeviceActivateActivity.onCreateBody((LandeviceActivateActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
