/*
 * Around-advice closure for the activity's onCreate: run takes the activity, saved Bundle and join
 * point from state indices 0 to 2, calls DoorLockSettingActivity.onCreateBody and returns null.
 */
package com.videogo.doorlock;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockSettingActivity$AjcClosure1 extends AroundClosure {
    public DoorLockSettingActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DoorLockSettingActivity.onCreateBody((DoorLockSettingActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
