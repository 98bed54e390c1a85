/*
 * Wraps the saved arguments of an item click so that, when the AspectJ interceptor proceeds,
 * IndustryAdapter$1.handleItemClick runs with the listener, the clicked view and the join point.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IndustryAdapter$1$AjcClosure1 extends AroundClosure {
    public IndustryAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IndustryAdapter$1.handleItemClick((IndustryAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
