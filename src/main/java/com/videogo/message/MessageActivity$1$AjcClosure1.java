/*
 * AspectJ around-closure whose run unpacks the listener, clicked view and join point from state
 * slots 0, 1 and 2 and calls onFailRefreshClick with them.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageActivity$1$AjcClosure1 extends AroundClosure {
    public MessageActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // These casts only work while onClick builds its state array in exactly this order.
        MessageActivity$1.onFailRefreshClick((MessageActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
