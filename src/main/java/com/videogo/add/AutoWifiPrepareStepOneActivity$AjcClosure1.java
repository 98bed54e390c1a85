/*
 * Carries one onCreate call to the device-info aspect so the real body can run later. run reads
 * the activity, the saved-state bundle and the join point from state at indices 0, 1 and 2, then
 * calls onCreateBody.
 */
package com.videogo.add;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoWifiPrepareStepOneActivity$AjcClosure1 extends AroundClosure {
    public AutoWifiPrepareStepOneActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AutoWifiPrepareStepOneActivity.onCreateBody((com.videogo.add.AutoWifiPrepareStepOneActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
