/*
 * AspectJ around closure for the complete button: run unpacks the listener, view and join point
 * from state slots 0 to 2, calls SharePermissionActivity$1.handleClick, and returns null.
 */
package com.videogo.videoshare.sharepermission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharePermissionActivity$1$AjcClosure1 extends AroundClosure {
    public SharePermissionActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharePermissionActivity$1.handleClick((SharePermissionActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
