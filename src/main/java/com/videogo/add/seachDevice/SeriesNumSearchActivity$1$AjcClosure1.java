/*
 * Implements an AspectJ around-closure for the back button: when the interceptor proceeds, it
 * reads the listener, clicked view and join point from its state and runs handleBackClick.
 */
package com.videogo.add.seachDevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SeriesNumSearchActivity$1$AjcClosure1 extends AroundClosure {
    public SeriesNumSearchActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SeriesNumSearchActivity$1.handleBackClick((SeriesNumSearchActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
