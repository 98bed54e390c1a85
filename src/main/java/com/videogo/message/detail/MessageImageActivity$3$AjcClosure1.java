package com.videogo.message.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the click interceptor runs to call onClickBody with the stored listener, view and join
 * point.
 */
public class MessageImageActivity$3$AjcClosure1 extends AroundClosure {
    public MessageImageActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        MessageImageActivity$3.onClickBody(((MessageImageActivity$3) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
