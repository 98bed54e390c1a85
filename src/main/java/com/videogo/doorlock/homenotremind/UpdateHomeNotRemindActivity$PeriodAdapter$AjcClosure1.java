/*
 * Closure that lets the list-item interceptor finish getView; unlike the click closures it returns
 * a value, the row view built by buildItemView.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpdateHomeNotRemindActivity$PeriodAdapter$AjcClosure1 extends AroundClosure {
    public UpdateHomeNotRemindActivity$PeriodAdapter$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Position was boxed with Conversions.intObject when packed, so it is unboxed here; state
        // order is adapter, position, convertView, parent, join point.
        return UpdateHomeNotRemindActivity.PeriodAdapter.buildItemView((UpdateHomeNotRemindActivity.PeriodAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
