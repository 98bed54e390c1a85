/*
 * AspectJ around closure whose run unpacks the saved listener, clicked view and join point from
 * its state array and passes them to the ad-close handler, returning null.
 */
package com.videogo.square.common;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareVideoInfoListAdapter$2$AjcClosure1 extends AroundClosure {
    public SquareVideoInfoListAdapter$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SquareVideoInfoListAdapter$2.handleAdClose((SquareVideoInfoListAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
