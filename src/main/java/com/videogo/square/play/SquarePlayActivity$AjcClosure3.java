/*
 * Closure whose run unpacks the activity, the clicked View and the join point from its state
 * array, in that order, and forwards them to the static click implementation.
 */
package com.videogo.square.play;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquarePlayActivity$AjcClosure3 extends AroundClosure
{
    public SquarePlayActivity$AjcClosure3(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        final Object[] state = this.state;
        SquarePlayActivity.onClickImpl((SquarePlayActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
