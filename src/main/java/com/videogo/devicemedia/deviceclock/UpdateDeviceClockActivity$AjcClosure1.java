/*
 * Closure handed to YsDeviceInfoInterceptor in onCreate; run casts its state back to activity,
 * bundle and join point and calls onCreateBody, so the activity's setup happens only when this
 * runs.
 */
package com.videogo.devicemedia.deviceclock;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateDeviceClockActivity$AjcClosure1 extends AroundClosure {
    
    public UpdateDeviceClockActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        UpdateDeviceClockActivity.onCreateBody(((UpdateDeviceClockActivity)state[0]),((Bundle) state[1]),(JoinPoint)state[2]);
        return null;
    }
}
