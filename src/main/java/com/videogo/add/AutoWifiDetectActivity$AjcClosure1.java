/*
 * AspectJ around-closure for the activity's onCreate: run unpacks the stored state as activity,
 * saved-state bundle and join point, runs onCreate_aroundBody0 with them, and returns null.
 */
package com.videogo.add;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoWifiDetectActivity$AjcClosure1 extends AroundClosure {
    public AutoWifiDetectActivity$AjcClosure1(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AutoWifiDetectActivity.onCreate_aroundBody0(((AutoWifiDetectActivity) state[0]), (Bundle) state[1], ((JoinPoint) state[2]));
        return null;
    }
}
