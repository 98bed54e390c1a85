/*
 * Closure passed to the user action interceptor for the title bar confirm listener; running it
 * unpacks the listener, view and join point from its state, performs the confirm action and
 * returns null.
 */
package com.videogo.videoshare.othershare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareNameActivity$2$AjcClosure1 extends AroundClosure {
    public ShareNameActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ShareNameActivity$2.handleConfirmClick_aroundBody3((ShareNameActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
