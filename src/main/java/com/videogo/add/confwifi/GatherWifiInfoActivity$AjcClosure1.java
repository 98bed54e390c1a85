/*
 * Around-closure for GatherWifiInfoActivity.onCreate: run casts the stored activity, saved-state
 * bundle and join point, in that order, and invokes onCreateAspect, returning null.
 */
package com.videogo.add.confwifi;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GatherWifiInfoActivity$AjcClosure1 extends AroundClosure {
    public GatherWifiInfoActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        GatherWifiInfoActivity.onCreateAspect((GatherWifiInfoActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
