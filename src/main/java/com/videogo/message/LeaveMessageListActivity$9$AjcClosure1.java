/*
 * Around closure that takes the receiver, context, intent and join point from its state array and
 * runs the broadcast body.
 */
package com.videogo.message;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageListActivity$9$AjcClosure1 extends AroundClosure {
    public LeaveMessageListActivity$9$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LeaveMessageListActivity$9.onReceive_aroundBody0((LeaveMessageListActivity$9) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
