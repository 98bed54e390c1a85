/*
 * AroundClosure that YsDeviceInfoInterceptor runs to perform the activity's real creation, by
 * calling HomeNotRemindActivity.performOnCreate with the activity, the saved state and the join
 * point.
 */
package com.videogo.doorlock.homenotremind;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Auto-generated class by AspectJ
 */
public class HomeNotRemindActivity$AjcClosure1 extends AroundClosure { 

    public HomeNotRemindActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indexes follow the array that onCreate builds.
        Object[] state = (Object[])this.state;
        HomeNotRemindActivity.performOnCreate((HomeNotRemindActivity)state[0], (Bundle)state[1],(JoinPoint)state[2]);
        return null;
    }
}
