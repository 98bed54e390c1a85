/*
 * Forwards onCreate to HACDetectionAlertActivity.performOnCreate. When the device-info interceptor
 * proceeds, run unpacks the activity, saved state bundle and join point stored in state.
 */
package com.videogo.devicedetect.defence;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HACDetectionAlertActivity$AjcClosure1 extends AroundClosure {
    public HACDetectionAlertActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds three slots in a fixed order: activity, bundle, then join point.
        HACDetectionAlertActivity.performOnCreate((HACDetectionAlertActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
