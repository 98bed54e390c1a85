/*
 * Closure run through the interceptor; it unpacks the confirm listener, view and join point and
 * calls UpdateDeviceClockActivity$2.saveClock, returning null because that method is void.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateDeviceClockActivity$2$AjcClosure1 extends AroundClosure {
    
    public UpdateDeviceClockActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        UpdateDeviceClockActivity$2.saveClock(((UpdateDeviceClockActivity$2)state[0]),((View) state[1]),(JoinPoint)state[2]);
        return null;
    }
}
