/*
 * Around closure for the retry-button click: run reads the listener, view and join point from
 * state in the order onClick packed them, then calls SquareMessageActivity$6.onClickBody.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareMessageActivity$6$AjcClosure1 extends AroundClosure {
    public SquareMessageActivity$6$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SquareMessageActivity$6.onClickBody((SquareMessageActivity$6) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
