/*
 * AspectJ around-closure for the back click: run reads the listener, view and join point from
 * state, in that order, and calls BackClickListener.onClickBody.
 */
package com.videogo.devicemgt.cardvr;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnBackClickClosure extends AroundClosure {
    public OnBackClickClosure(Object[] OBJS) {
        super(OBJS);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackClickListener.onClickBody((BackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
