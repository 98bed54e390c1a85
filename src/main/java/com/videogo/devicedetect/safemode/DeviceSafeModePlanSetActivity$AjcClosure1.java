/*
 * Bridges the activity's onCreate to onCreateImpl, so the device-info interceptor can wrap screen
 * creation before the real setup runs.
 */
package com.videogo.devicedetect.safemode;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class       DeviceSafeModePlanSetActivity$AjcClosure1 extends AroundClosure{
    public DeviceSafeModePlanSetActivity$AjcClosure1(Object[] args){
        super(args);
    }
    /**
     * State order is activity, saved-state bundle, join point, matching the array built in
     * onCreate.
     */
    public java.lang.Object run(java.lang.Object[] args){Object[] state=this.state;
        DeviceSafeModePlanSetActivity.onCreateImpl((DeviceSafeModePlanSetActivity)state[0],(Bundle)state[1],(JoinPoint)state[2]);
        return null;
    }
}
