/*
 * Around-closure for the MessageActivity$6 click. run ignores its argument and reads the listener,
 * view and join point from state slots 0 to 2. It calls openPersonalSettings and returns null for
 * the void method.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageActivity$6$AjcClosure1 extends AroundClosure  {
    public MessageActivity$6$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessageActivity$6.openPersonalSettings((MessageActivity$6)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
