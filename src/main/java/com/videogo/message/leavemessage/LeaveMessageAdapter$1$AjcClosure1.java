/*
 * Holds the click listener, view and join point captured by LeaveMessageAdapter$1.onClick, and
 * when the interceptor proceeds it runs onClickBody with them and returns null.
 */
package com.videogo.message.leavemessage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageAdapter$1$AjcClosure1 extends AroundClosure {
    public LeaveMessageAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LeaveMessageAdapter$1.onClickBody((LeaveMessageAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
