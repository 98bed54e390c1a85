/*
 * AspectJ around-closure for the activity's onCreate: run ignores its argument array and casts the
 * stored state to the activity, the saved-state Bundle and the join point. It passes them to
 * AutoWifiConnectingActivity.performOnCreate.
 */
package com.videogo.add.center;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoWifiConnectingActivity$AjcClosure1 extends AroundClosure {
    public AutoWifiConnectingActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AutoWifiConnectingActivity.performOnCreate((AutoWifiConnectingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
