/*
 * AspectJ around closure that unpacks its saved state array (listener, clicked view, join point)
 * and passes it to the adapter's click handler when the interceptor proceeds.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StrangerTitleAdapter$1$AjcClosure1 extends AroundClosure {
    public StrangerTitleAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StrangerTitleAdapter$1.handleClick((StrangerTitleAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
