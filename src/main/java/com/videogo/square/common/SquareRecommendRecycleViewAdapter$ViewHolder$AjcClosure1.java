/*
 * Closure handed to the interceptor around a row click; when run, it unpacks the stored holder,
 * view and join point and calls dispatchItemClick.
 */
package com.videogo.square.common;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareRecommendRecycleViewAdapter$ViewHolder$AjcClosure1 extends AroundClosure {
    public SquareRecommendRecycleViewAdapter$ViewHolder$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SquareRecommendRecycleViewAdapter.ViewHolder.dispatchItemClick((SquareRecommendRecycleViewAdapter.ViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        // The wrapped handler returns void, so null is the closure's result.
        return null;
    }
}
