/*
 * Around closure that takes the listener, the clicked view and the join point from its state array
 * and runs the shared click body.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageListActivity$6$AjcClosure1 extends AroundClosure {
    public LeaveMessageListActivity$6$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LeaveMessageListActivity$6.onClick_aroundBody0((LeaveMessageListActivity$6) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
