/*
 * Closure whose run method reads the listener, the clicked view and the join point from the state
 * array given to its constructor, ignoring the run argument, and passes them in that order to
 * LoadingRelativeLayout$1.handleClick.
 */
package com.videogo.cateye.details;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadingRelativeLayout$1$AjcClosure1 extends AroundClosure {
    public LoadingRelativeLayout$1$AjcClosure1(Object[] args1) {
        super(args1);
    }

    @Override
    public Object run(Object[] args1) {
        LoadingRelativeLayout$1.handleClick((LoadingRelativeLayout$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
