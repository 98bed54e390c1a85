/*
 * Closure the device-info interceptor runs to continue the activity's creation; run passes the
 * activity, saved-state bundle and join point that onCreate packed to performOnCreate.
 */
package com.videogo.doorlock.homenotremind;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateHomeNotRemindActivity$AjcClosure1 extends AroundClosure {
    public UpdateHomeNotRemindActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UpdateHomeNotRemindActivity.performOnCreate((UpdateHomeNotRemindActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
