/*
 * AspectJ around-closure that lets the click interceptor resume the cancel button's real handler,
 * handleCancel, once its own work is done.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateHomeNotRemindActivity$1$AjcClosure1 extends AroundClosure {
    public UpdateHomeNotRemindActivity$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State must arrive in the order the listener's onClick packed it (listener, clicked view,
        // join point), or these casts fail.
        UpdateHomeNotRemindActivity$1.handleCancel((UpdateHomeNotRemindActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
