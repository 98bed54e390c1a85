/*
 * An AspectJ around-closure for getView. Its state holds the adapter, the boxed position,
 * convertView, parent and the join point, and run unboxes these and returns the view built by
 * WeekdayAdapter.bindItemView.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WeekdayAdapter$AjcClosure1 extends AroundClosure {
    public WeekdayAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return WeekdayAdapter.bindItemView((WeekdayAdapter) state[0], Conversions.intValue(state[1]), (View) state[2],
                (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
