/*
 * AspectJ around closure that lets the user-action interceptor run a period row's time-field
 * click: run unpacks adapter, clicked view and join point, calls handleTimeClick and returns null.
 */
package com.videogo.doorlock.doorlockvalid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddValidActivity$PeriodAdapter$HandleTimeClickClosure extends AroundClosure {
    public AddValidActivity$PeriodAdapter$HandleTimeClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AddValidActivity.PeriodAdapter.handleTimeClick((AddValidActivity.PeriodAdapter) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
