/*
 * Closure that carries onCreate's arguments into the activity-create interceptor and, when run,
 * forwards them to onCreateBody.
 */
package com.videogo.devicedetect.safemode;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceDefenceSettingActivity$OnCreateClosure extends AroundClosure {
    public DeviceDefenceSettingActivity$OnCreateClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is activity, saved bundle, join point, matching what onCreate packs.
        DeviceDefenceSettingActivity.onCreateBody((DeviceDefenceSettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }

}
