/*
 * Bridges the activity's own onClick to onClickImpl, so the user-action interceptor can wrap taps
 * on the time, date and mode rows.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public   class       DeviceSafeModePlanSetActivity$AjcClosure3 extends AroundClosure{
    public DeviceSafeModePlanSetActivity$AjcClosure3(Object[] args){
        super(args);
    }
    /**
     * State order is activity, view, join point, matching the array built in onClick.
     */
    public java.lang.Object run(java.lang.Object[] args){Object[] state=this.state;
        DeviceSafeModePlanSetActivity.onClickImpl((DeviceSafeModePlanSetActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
