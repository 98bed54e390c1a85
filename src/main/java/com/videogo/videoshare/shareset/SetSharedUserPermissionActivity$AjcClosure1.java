/*
 * Around-closure handed to the device-info interceptor: run() takes the activity, saved-state
 * bundle and join point stored in state and calls onCreate_aroundBody0, which does the activity's
 * real creation work, then returns null.
 */
package com.videogo.videoshare.shareset;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetSharedUserPermissionActivity$AjcClosure1 extends AroundClosure {
    public SetSharedUserPermissionActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SetSharedUserPermissionActivity.onCreate_aroundBody0((SetSharedUserPermissionActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
