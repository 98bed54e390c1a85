/*
 * Closure that unpacks the activity, the saved-state bundle and the join point, then runs the real
 * onCreate body when the device-info interceptor proceeds.
 */
package com.videogo.add.babymachine;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BabyMachineSetNameActivity$AjcClosure1 extends AroundClosure {
    public BabyMachineSetNameActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BabyMachineSetNameActivity.performOnCreate((BabyMachineSetNameActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
