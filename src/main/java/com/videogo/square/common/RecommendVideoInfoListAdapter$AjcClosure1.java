/*
 * Around closure for the adapter's getView. run ignores its argument and unboxes the position
 * stored at index 1 with Conversions.intValue. It returns the row view that getItemView builds
 * from the stored state.
 */
package com.videogo.square.common;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecommendVideoInfoListAdapter$AjcClosure1 extends AroundClosure {
    public RecommendVideoInfoListAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return RecommendVideoInfoListAdapter.getItemView((RecommendVideoInfoListAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
