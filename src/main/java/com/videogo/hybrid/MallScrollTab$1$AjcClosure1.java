/*
 * Wraps the tab click as a closure: run unpacks the listener, view and join point stored at
 * construction and calls the static click handler with them.
 */
package com.videogo.hybrid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MallScrollTab$1$AjcClosure1 extends AroundClosure {
    public MallScrollTab$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MallScrollTab$1.handleTabClick((MallScrollTab$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
