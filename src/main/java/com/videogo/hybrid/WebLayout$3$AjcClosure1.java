/*
 * AspectJ around closure for the retry button. When the interceptor proceeds, it unpacks the
 * listener, the clicked view and the join point from its state array and calls retryLoad.
 */
package com.videogo.hybrid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebLayout$3$AjcClosure1 extends AroundClosure {
    public WebLayout$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebLayout$3.retryLoad((WebLayout$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
