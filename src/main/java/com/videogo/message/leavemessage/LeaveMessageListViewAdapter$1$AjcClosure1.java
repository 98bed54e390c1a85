/*
 * Runs the real click for the interceptor: run unpacks the listener, view and join point from the
 * state array built in onClick, calls LeaveMessageListViewAdapter$1.handleClick and returns null
 * because a click has no result.
 */
package com.videogo.message.leavemessage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageListViewAdapter$1$AjcClosure1 extends AroundClosure {
    public LeaveMessageListViewAdapter$1$AjcClosure1 (Object[] args) {
        super(args);
    }

    @Override
    public Object run (Object[] args) {
        Object[] state = (Object[]) this.state;
        LeaveMessageListViewAdapter$1.handleClick((LeaveMessageListViewAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
