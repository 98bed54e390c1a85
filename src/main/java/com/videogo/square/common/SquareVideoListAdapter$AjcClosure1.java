/*
 * Holds the arguments captured by SquareVideoListAdapter.getView and, when the interceptor
 * proceeds, runs the real row binding with them.
 */
package com.videogo.square.common;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareVideoListAdapter$AjcClosure1 extends AroundClosure {
    public SquareVideoListAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is ignored; the stored state array is unpacked by fixed index and the
        // position is unboxed to an int.
        return SquareVideoListAdapter.bindView((SquareVideoListAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
