/*
 * Around-closure for the activity's own click handler: run casts the stored activity, clicked view
 * and join point in the order onClick packed them, calls onNextClickAspect and returns null.
 */
package com.videogo.add.confwifi;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GatherWifiInfoActivity$AjcClosure3 extends AroundClosure {
    public GatherWifiInfoActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        GatherWifiInfoActivity.onNextClickAspect((GatherWifiInfoActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
