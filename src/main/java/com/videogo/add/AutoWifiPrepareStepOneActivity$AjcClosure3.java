/*
 * Carries one Next or Introduce click to the user-action aspect so the real handler can run later.
 * run reads the activity, the clicked view and the join point from state at indices 0, 1 and 2,
 * then calls onViewClickBody.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoWifiPrepareStepOneActivity$AjcClosure3 extends AroundClosure {
    public AutoWifiPrepareStepOneActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AutoWifiPrepareStepOneActivity.onViewClickBody((com.videogo.add.AutoWifiPrepareStepOneActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
