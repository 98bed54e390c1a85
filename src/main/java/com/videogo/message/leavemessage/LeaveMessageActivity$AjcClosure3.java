/*
 * AspectJ around-closure for LeaveMessageActivity's click handling. It unpacks the activity, the
 * clicked View and the join point, then calls the static onClickAdvice.
 */
package com.videogo.message.leavemessage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageActivity$AjcClosure3 extends AroundClosure {
    public LeaveMessageActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indices must match the order in which the activity packed its state array.
        LeaveMessageActivity.onClickAdvice((LeaveMessageActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
