/*
 * Wraps the activity's creation as an AspectJ around closure. run takes the activity, saved state
 * bundle and join point out of the state array, in the order onCreate packed them, and calls
 * onCreateBody.
 */
package com.videogo.personalmanage.personalset;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SystemPermissionSettingActivity$AjcClosure1 extends AroundClosure {
    public SystemPermissionSettingActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SystemPermissionSettingActivity.onCreateBody((SystemPermissionSettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
