/*
 * Around-advice closure for activity creation: when the device-info aspect proceeds, run unpacks
 * the activity, saved state and join point held in state and calls handleOnCreate.
 */
package com.videogo.devicesetting.detector;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectorGuardSettingActivity$AjcClosure1 extends AroundClosure {
    public DetectorGuardSettingActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DetectorGuardSettingActivity.handleOnCreate((DetectorGuardSettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
