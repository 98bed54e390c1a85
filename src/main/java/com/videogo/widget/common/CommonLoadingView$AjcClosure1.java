/*
 * Wraps one CommonLoadingView click as an AspectJ around closure, so the user action interceptor
 * can run the original click handling later.
 */
package com.videogo.widget.common;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonLoadingView$AjcClosure1 extends AroundClosure {
    public CommonLoadingView$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds the loading view, the clicked view and the join point, in the
        // order onClick packs them.
        CommonLoadingView.dispatchClick((CommonLoadingView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
