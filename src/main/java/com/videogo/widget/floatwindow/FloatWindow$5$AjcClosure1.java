/*
 * Holds the listener, view and JoinPoint captured when a click happens. When run, it casts them
 * back in that same order and calls FloatWindow$5.runCloseItemClick, returning null because
 * onClick returns nothing.
 */
package com.videogo.widget.floatwindow;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FloatWindow$5$AjcClosure1 extends AroundClosure {
    public FloatWindow$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FloatWindow$5.runCloseItemClick((FloatWindow$5)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
