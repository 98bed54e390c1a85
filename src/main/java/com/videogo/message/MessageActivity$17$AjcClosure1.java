/*
 * Around-closure that unpacks listener, view and join point from slots 0 to 2 and runs
 * onNoticeTipCloseClick.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageActivity$17$AjcClosure1 extends AroundClosure {
    public MessageActivity$17$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // These casts assume onClick's state array keeps this order.
        MessageActivity$17.onNoticeTipCloseClick((MessageActivity$17) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
