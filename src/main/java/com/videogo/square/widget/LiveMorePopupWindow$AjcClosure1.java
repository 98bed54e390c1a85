/*
 * Wraps a LiveMorePopupWindow click as an AspectJ around-closure, so the interceptor can run
 * handleClick with the window, clicked view and join point held in state.
 */
package com.videogo.square.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveMorePopupWindow$AjcClosure1 extends AroundClosure {
    public LiveMorePopupWindow$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LiveMorePopupWindow.handleClick((LiveMorePopupWindow) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
