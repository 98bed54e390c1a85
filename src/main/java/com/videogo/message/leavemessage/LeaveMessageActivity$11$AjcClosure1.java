/*
 * AspectJ around-closure for LeaveMessageActivity$11. It unpacks the saved state array and calls
 * the static displayAdvice, which holds the receiver's real handling.
 */
package com.videogo.message.leavemessage;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageActivity$11$AjcClosure1 extends AroundClosure {
    public LeaveMessageActivity$11$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indices follow the array built in LeaveMessageActivity$11.onReceive: receiver, context,
        // intent, join point.
        LeaveMessageActivity$11.displayAdvice((LeaveMessageActivity$11)state[0], (Context)state[1], (Intent)state[2], (JoinPoint)state[3]);
        return null;
    }
}
