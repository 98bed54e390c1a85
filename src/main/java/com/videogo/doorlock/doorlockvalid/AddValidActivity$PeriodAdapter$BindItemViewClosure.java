/*
 * AspectJ around closure through which the list-item interceptor builds a period row: run unpacks
 * adapter, position, recycled view, parent and join point and returns the row that bindItemView
 * produces.
 */
package com.videogo.doorlock.doorlockvalid;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddValidActivity$PeriodAdapter$BindItemViewClosure extends AroundClosure {
    public AddValidActivity$PeriodAdapter$BindItemViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The position was stored boxed, and Conversions.intValue turns it back into the int that
        // bindItemView takes.
        return AddValidActivity.PeriodAdapter.bindItemView(
                (AddValidActivity.PeriodAdapter) this.state[0],
                Conversions.intValue(this.state[1]),
                (View) this.state[2],
                (ViewGroup) this.state[3],
                (JoinPoint) this.state[4]);
    }
}
