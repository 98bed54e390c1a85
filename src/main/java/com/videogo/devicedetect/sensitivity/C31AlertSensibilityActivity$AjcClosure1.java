/*
 * A closure handed to the activity-create interceptor. Its run takes the activity, the saved-state
 * bundle and the join point from the stored state, in that order, and runs the screen's real
 * onCreate body.
 */
package com.videogo.devicedetect.sensitivity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class C31AlertSensibilityActivity$AjcClosure1 extends AroundClosure {
    public C31AlertSensibilityActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        C31AlertSensibilityActivity.runOnCreate((C31AlertSensibilityActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
