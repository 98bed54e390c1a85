/*
 * Closure the user-action interceptor runs to continue a click handled by the activity itself; run
 * passes the activity, view and join point that onClick packed to handleClick.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateHomeNotRemindActivity$AjcClosure3 extends AroundClosure {
    public UpdateHomeNotRemindActivity$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UpdateHomeNotRemindActivity.handleClick((UpdateHomeNotRemindActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
