/*
 * Holds the adapter, the boxed position, the convert view, the parent and the join point. run
 * unboxes the position and returns the row that createOrBindView builds or rebinds, so getView can
 * hand that row back.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeviceSafeModePlanFragment$PlansListAdapter$AjcClosure1 extends AroundClosure {
    public DeviceSafeModePlanFragment$PlansListAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DeviceSafeModePlanFragment.PlansListAdapter.createOrBindView((DeviceSafeModePlanFragment.PlansListAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
