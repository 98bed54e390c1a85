/*
 * AspectJ around closure that unpacks its saved state array and runs StrangerTopView's click
 * handler with the view, the clicked item and the join point when the interceptor proceeds.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StrangerTopView$AjcClosure1 extends AroundClosure {
    public StrangerTopView$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StrangerTopView.handleClick((StrangerTopView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
