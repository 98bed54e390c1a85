/*
 * Closure that the interceptor runs to perform the real click: it unpacks the listener, view and
 * join point from its state array and calls handleBackClick.
 */
package com.videogo.hybrid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MapActivity$2$AjcClosure1 extends AroundClosure {
    public MapActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state =  this.state;
        MapActivity$2.handleBackClick((MapActivity$2) state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
