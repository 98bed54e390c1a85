/*
 * AspectJ around closure whose run turns its saved state back into the adapter, the int position
 * (unboxed through Conversions), the recycled view, the parent and the join point, and returns the
 * row view built by SquareVideoInfoListAdapter.bindView.
 */
package com.videogo.square.common;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareVideoInfoListAdapter$AjcClosure1 extends AroundClosure {
    public SquareVideoInfoListAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SquareVideoInfoListAdapter.bindView((SquareVideoInfoListAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
