/*
 * Closure handed to YsUserActionInterceptor in the activity's onClick; run casts its state to
 * activity, view and join point, calls onClickBody and does not use the args it receives.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateDeviceClockActivity$AjcClosure3 extends AroundClosure {
    
    public UpdateDeviceClockActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        UpdateDeviceClockActivity.onClickBody(((UpdateDeviceClockActivity)state[0]),((View) state[1]),(JoinPoint)state[2]);
        return null;
    }
}
