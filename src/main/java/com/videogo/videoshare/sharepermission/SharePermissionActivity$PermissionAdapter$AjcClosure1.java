/*
 * Around closure for PermissionAdapter.getView: run unpacks the adapter, the boxed position
 * (unboxed with Conversions.intValue), convertView, parent and join point from state slots 0 to 4,
 * and returns the View that obtainItemView builds.
 */
package com.videogo.videoshare.sharepermission;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharePermissionActivity$PermissionAdapter$AjcClosure1 extends AroundClosure {
    public SharePermissionActivity$PermissionAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SharePermissionActivity.PermissionAdapter.obtainItemView((SharePermissionActivity.PermissionAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
