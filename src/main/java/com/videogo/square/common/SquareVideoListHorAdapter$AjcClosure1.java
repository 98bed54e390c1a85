/*
 * Carries the arguments captured by SquareVideoListHorAdapter.getView, so the interceptor can
 * later run the real row binding with them.
 */
package com.videogo.square.common;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareVideoListHorAdapter$AjcClosure1 extends AroundClosure {
    public SquareVideoListHorAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Ignores args and unpacks the stored state by fixed index, unboxing the position, then
        // returns the view that bindView builds.
        return SquareVideoListHorAdapter.bindView((SquareVideoListHorAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
