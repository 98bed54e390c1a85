/*
 * Closure handed to the interceptor around onBindViewHolder; when run, it unpacks the stored
 * arguments and calls bindRecommendItem with them.
 */
package com.videogo.square.common;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareRecommendRecycleViewAdapter$AjcClosure1 extends AroundClosure {
    public SquareRecommendRecycleViewAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[2] holds the position boxed with Conversions.intObject, so it is unboxed back to
        // an int here.
        SquareRecommendRecycleViewAdapter.bindRecommendItem((SquareRecommendRecycleViewAdapter) state[0], (SquareRecommendRecycleViewAdapter.ViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
