/*
 * An AspectJ around-closure that unpacks the stored click state and runs
 * SquareVideoDetailFragment.handleViewClick, with the fragment itself in slot 0 instead of an
 * inner listener.
 */
package com.videogo.square.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareVideoDetailFragment$AjcClosure1 extends AroundClosure
{
    public SquareVideoDetailFragment$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] state) {
        final Object[] state2 = this.state;
        // Slots must stay fragment, view, join point, in that order, or these casts throw
        // ClassCastException.
        SquareVideoDetailFragment.handleViewClick((SquareVideoDetailFragment)state2[0], (View)state2[1], (JoinPoint)state2[2]);
        return null;
    }
}
