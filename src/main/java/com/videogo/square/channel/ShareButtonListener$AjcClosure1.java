/*
 * Closure for ShareButtonListener clicks: run unpacks the listener, view and join point stored at
 * construction, calls onClickBody, ignores its own args and returns null.
 */
package com.videogo.square.channel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareButtonListener$AjcClosure1 extends AroundClosure {
    public ShareButtonListener$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareButtonListener.onClickBody((ShareButtonListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
