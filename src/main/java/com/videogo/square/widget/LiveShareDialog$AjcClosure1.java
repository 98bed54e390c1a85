/*
 * Wraps a LiveShareDialog click as an AspectJ around-closure, so the interceptor can run
 * handleClick with the dialog, clicked view and join point held in state.
 */
package com.videogo.square.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveShareDialog$AjcClosure1 extends AroundClosure {
    public LiveShareDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LiveShareDialog.handleClick((LiveShareDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
