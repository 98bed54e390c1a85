/*
 * An AspectJ around-closure for onClick. run passes its stored adapter, clicked view and join
 * point to WeekdayAdapter.toggleItem, then returns null.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WeekdayAdapter$AjcClosure3 extends AroundClosure {
    public WeekdayAdapter$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WeekdayAdapter.toggleItem((WeekdayAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
