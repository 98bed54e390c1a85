/*
 * Closure whose run unpacks the activity, its creation Bundle and the join point from its state
 * array, in that order, and calls the static onCreate implementation.
 */
package com.videogo.square.play;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquarePlayActivity$AjcClosure1 extends AroundClosure
{
    public SquarePlayActivity$AjcClosure1(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        final Object[] state = this.state;
        SquarePlayActivity.onCreateImpl((SquarePlayActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
