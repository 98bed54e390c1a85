/*
 * Wraps Activity creation as an AroundClosure; run casts state slots 0 to 2 to the activity, saved
 * bundle and join point and calls performOnCreate.
 */
package com.videogo.devicesetting.cover;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceCoverSettingActivity.performOnCreate((DeviceCoverSettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
