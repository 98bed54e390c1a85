/*
 * Around closure for the activity's onCreate. Its run method unpacks the activity, saved state
 * bundle and join point, then calls doOnCreate, where the real setup happens.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class ModifyDoorLockUserNameActivity$AjcClosure1 extends AroundClosure { 

    public ModifyDoorLockUserNameActivity$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        // The array order must match what ModifyDoorLockUserNameActivity.onCreate packs: activity,
        // bundle, join point.
        java.lang.Object[] state = (java.lang.Object[]) this.state;
        ModifyDoorLockUserNameActivity.doOnCreate((ModifyDoorLockUserNameActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
