/*
 * An AspectJ around-closure that unpacks the stored click state and runs handleAdCloseClick of
 * SquareVideoDetailFragment$8.
 */
package com.videogo.square.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareVideoDetailFragment$8$AjcClosure1 extends AroundClosure
{
    public SquareVideoDetailFragment$8$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] state) {
        final Object[] state2 = this.state;
        // Slots must stay in the order onClick fills them: listener, view, join point; the run
        // argument is not read.
        SquareVideoDetailFragment$8.handleAdCloseClick((SquareVideoDetailFragment$8)state2[0], (View)state2[1], (JoinPoint)state2[2]);
        return null;
    }
}
