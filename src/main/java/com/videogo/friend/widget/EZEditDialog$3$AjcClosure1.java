/*
 * AspectJ around-closure for a dialog button click: run ignores its argument and calls
 * EZEditDialog$3.onClickInternal with the listener, view and join point captured at construction,
 * in that array order.
 */
package com.videogo.friend.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EZEditDialog$3$AjcClosure1 extends AroundClosure {

    public EZEditDialog$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EZEditDialog$3.onClickInternal((EZEditDialog$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
