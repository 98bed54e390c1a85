/*
 * Around-closure for the batch-action listener. It casts state slots 0 to 2 back to listener, view
 * and join point and runs handleActionButtonClick.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageActivity$11$AjcClosure1 extends AroundClosure {
    public MessageActivity$11$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Depends on onClick filling the state array in this same order.
        MessageActivity$11.handleActionButtonClick((MessageActivity$11) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
