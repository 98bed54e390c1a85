/*
 * AspectJ around-closure that lets the click interceptor resume the save button's real handler,
 * handleSave, once its own work is done.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateHomeNotRemindActivity$2$AjcClosure1 extends AroundClosure {
    public UpdateHomeNotRemindActivity$2$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State must arrive in the order the listener's onClick packed it (listener, clicked view,
        // join point), or these casts fail.
        UpdateHomeNotRemindActivity$2.handleSave((UpdateHomeNotRemindActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
