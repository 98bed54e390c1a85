/*
 * Bridges the back-button click of the plan screen's title bar to its real handler, so that an
 * AspectJ interceptor can wrap the click before the handler runs.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class       DeviceSafeModePlanSetActivity$1$AjcClosure1 extends AroundClosure{
    public DeviceSafeModePlanSetActivity$1$AjcClosure1(Object[] args){
        super(args);
    }
    /**
     * Unpacks the state array in the order the listener built it: listener at index 0, clicked
     * view at 1, join point at 2. Any change to that order must be made in both places.
     */
    public java.lang.Object run(java.lang.Object[] args){Object[] state=this.state;
        DeviceSafeModePlanSetActivity$1.onBackClickImpl((DeviceSafeModePlanSetActivity$1)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
