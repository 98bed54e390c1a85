/*
 * Runs a receiver call as an AspectJ around-closure: run unpacks the state array built in
 * onReceive, in the fixed order receiver, context, intent, join point, and calls handleReceive
 * with them.
 */
package com.videogo.reactnative.msg;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReactMsgManager$1$AjcClosure1 extends AroundClosure {
    public ReactMsgManager$1$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        ReactMsgManager$1.handleReceive((ReactMsgManager$1) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
