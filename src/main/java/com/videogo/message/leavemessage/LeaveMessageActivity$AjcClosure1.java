/*
 * AspectJ around-closure for LeaveMessageActivity's onCreate. It unpacks the activity, the
 * saved-state Bundle and the join point, then calls the static onCreateAdvice.
 */
package com.videogo.message.leavemessage;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageActivity$AjcClosure1 extends AroundClosure {
    public LeaveMessageActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indices must match the order in which the activity packed its state array.
        LeaveMessageActivity.onCreateAdvice((LeaveMessageActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
