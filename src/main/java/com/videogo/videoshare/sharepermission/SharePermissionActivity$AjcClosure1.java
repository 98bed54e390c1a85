/*
 * Around closure for onCreate: run casts state slots 0 to 2 to the activity, bundle and join point
 * and calls performOnCreate, so the activity setup happens whenever this closure is run.
 */
package com.videogo.videoshare.sharepermission;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharePermissionActivity$AjcClosure1 extends AroundClosure {
    public SharePermissionActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharePermissionActivity.performOnCreate((SharePermissionActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
