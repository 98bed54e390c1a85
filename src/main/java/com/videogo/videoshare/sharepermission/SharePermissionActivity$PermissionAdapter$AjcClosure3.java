/*
 * Around closure for permission row clicks: run unpacks the adapter, clicked view and join point
 * from state slots 0 to 2, calls handleItemClick to toggle that row's permission, and returns
 * null.
 */
package com.videogo.videoshare.sharepermission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharePermissionActivity$PermissionAdapter$AjcClosure3 extends AroundClosure {
    public SharePermissionActivity$PermissionAdapter$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharePermissionActivity.PermissionAdapter.handleItemClick((SharePermissionActivity.PermissionAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
