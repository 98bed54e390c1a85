/*
 * AspectJ around-closure for LeaveMessageActivity$8. It unpacks the listener, the view and the
 * join point, then calls shareAdvice.
 */
package com.videogo.message.leavemessage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageActivity$8$AjcClosure1 extends AroundClosure {
    public LeaveMessageActivity$8$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indices follow the array built in LeaveMessageActivity$8.onClick.
        LeaveMessageActivity$8.shareAdvice((LeaveMessageActivity$8)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
