/*
 * Around-closure for a MessageActivity method taking a Bundle. run reads the activity, the Bundle
 * and the join point from state slots 0 to 2, passes them to MessageActivity.onCreateBody and
 * returns null.
 */
package com.videogo.message;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageActivity$AjcClosure1 extends AroundClosure  {
    public MessageActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessageActivity.onCreateBody((MessageActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
