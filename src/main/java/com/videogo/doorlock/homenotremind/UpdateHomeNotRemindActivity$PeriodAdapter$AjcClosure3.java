/*
 * Closure the click interceptor runs to continue a tap inside a time-period row; it passes the
 * adapter, tapped view and join point to handleItemClick, which branches on the view's id.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateHomeNotRemindActivity$PeriodAdapter$AjcClosure3 extends AroundClosure {
    public UpdateHomeNotRemindActivity$PeriodAdapter$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UpdateHomeNotRemindActivity.PeriodAdapter.handleItemClick((UpdateHomeNotRemindActivity.PeriodAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
