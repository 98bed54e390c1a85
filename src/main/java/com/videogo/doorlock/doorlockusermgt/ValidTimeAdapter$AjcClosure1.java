/*
 * Carries the arguments of one ValidTimeAdapter.getView call through an around-advice closure: run
 * unpacks the saved state array in the order adapter, boxed position (unboxed with Conversions),
 * convertView, parent and join point, then returns the row view built by getViewImpl.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ValidTimeAdapter$AjcClosure1 extends AroundClosure {
    public ValidTimeAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ValidTimeAdapter adapter = (ValidTimeAdapter)state[0];
        int position = Conversions.intValue(state[1]);
        View convertView = (View)state[2];
        ViewGroup parent = (ViewGroup)state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        return ValidTimeAdapter.getViewImpl(adapter, position, convertView, parent, joinPoint);
    }
}
