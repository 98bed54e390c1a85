/*
 * AspectJ around-closure for the activity's onClick: run unpacks the stored state as activity,
 * clicked view and join point, runs onClick_aroundBody2 to dispatch the click, and returns null.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoWifiDetectActivity$AjcClosure3 extends AroundClosure {
    public AutoWifiDetectActivity$AjcClosure3(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AutoWifiDetectActivity.onClick_aroundBody2(((AutoWifiDetectActivity) state[0]), (View) state[1], ((JoinPoint) state[2]));
        return null;
    }
}
