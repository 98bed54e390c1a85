/*
 * Carries one back-button click to the click-tracking aspect so the real handler can run later.
 * run reads the listener, the view and the join point from state at indices 0, 1 and 2, then calls
 * onViewClickBody with them.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoWifiPrepareStepOneActivity$2$AjcClosure1 extends AroundClosure {
    public AutoWifiPrepareStepOneActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AutoWifiPrepareStepOneActivity$2.onViewClickBody((com.videogo.add.AutoWifiPrepareStepOneActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
