/*
 * An AspectJ around-closure that, when the user-action interceptor proceeds, unpacks its stored
 * state array and runs the bottom-ad click handler of SquareVideoDetailFragment$1.
 */
package com.videogo.square.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareVideoDetailFragment$1$AjcClosure1 extends AroundClosure
{
    public SquareVideoDetailFragment$1$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] state) {
        final Object[] state2 = this.state;
        // Slots must stay in the order onClick fills them: listener, view, join point; the run
        // argument is not read, only the stored state.
        SquareVideoDetailFragment$1.handleAdClick((SquareVideoDetailFragment$1)state2[0], (View)state2[1], (JoinPoint)state2[2]);
        return null;
    }
}
