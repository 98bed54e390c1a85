/*
 * Adapts the back-button click to an AspectJ around-closure: run takes the listener, view and join
 * point from its state array, in that order, and calls goBack.
 */
package com.videogo.message.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageImageActivity$1$AjcClosure1 extends AroundClosure {
    public MessageImageActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        MessageImageActivity$1.goBack(((MessageImageActivity$1) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
