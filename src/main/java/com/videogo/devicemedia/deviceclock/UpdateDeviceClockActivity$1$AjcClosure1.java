/*
 * Closure run through the interceptor; it unpacks the title-bar listener, view and join point from
 * its state and calls UpdateDeviceClockActivity$1.onClickBody.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateDeviceClockActivity$1$AjcClosure1 extends AroundClosure {
    
    public UpdateDeviceClockActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        UpdateDeviceClockActivity$1.onClickBody(((UpdateDeviceClockActivity$1)state[0]),((View) state[1]),(JoinPoint)state[2]);
        return null;
    }
}
