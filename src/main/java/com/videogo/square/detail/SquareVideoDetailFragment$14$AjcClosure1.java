/*
 * An AspectJ around-closure that unpacks the stored item-click state and runs handleItemClick of
 * SquareVideoDetailFragment$14.
 */
package com.videogo.square.detail;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareVideoDetailFragment$14$AjcClosure1 extends AroundClosure
{
    public SquareVideoDetailFragment$14$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] state) {
        final Object[] state2 = this.state;
        // Position and id are kept boxed in slots 3 and 4, so Conversions unboxes them back to int
        // and long; slot order must match the array built in onItemClick.
        SquareVideoDetailFragment$14.handleItemClick((SquareVideoDetailFragment$14)state2[0], (AdapterView)state2[1], (View)state2[2], Conversions.intValue(state2[3]), Conversions.longValue(state2[4]), (JoinPoint)state2[5]);
        return null;
    }
}
