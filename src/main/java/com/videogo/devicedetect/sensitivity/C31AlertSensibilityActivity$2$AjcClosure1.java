/*
 * A closure that unpacks the listener, the clicked view and the join point from its stored state
 * and calls the back-click body. The state order must match the array built in the listener's
 * onClick.
 */
package com.videogo.devicedetect.sensitivity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class C31AlertSensibilityActivity$2$AjcClosure1 extends AroundClosure {
    public C31AlertSensibilityActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        C31AlertSensibilityActivity$2.handleBackClick((C31AlertSensibilityActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
