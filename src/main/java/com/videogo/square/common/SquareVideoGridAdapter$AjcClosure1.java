/*
 * Closure handed to the interceptor around getView; when run, it unpacks the adapter, boxed
 * position, convert view, parent and join point and returns the row built by buildGridItemView.
 */
package com.videogo.square.common;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareVideoGridAdapter$AjcClosure1 extends AroundClosure {
    public SquareVideoGridAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SquareVideoGridAdapter.buildGridItemView((SquareVideoGridAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
