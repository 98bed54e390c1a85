/*
 * Runs the back-button click body once the click interceptor runs this closure, unpacking the
 * listener, view and join point captured at construction.
 */
package com.videogo.terminalmanage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThirdBindActivity$1$AjcClosure1 extends AroundClosure {

    public ThirdBindActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indices 0 to 2 follow the array built in ThirdBindActivity$1.onClick; the args parameter
        // is not read.
        Object[] state = this.state;
        ThirdBindActivity$1.performOnClick((ThirdBindActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
