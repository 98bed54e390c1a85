/*
 * Around-advice closure for the face retry click: run unpacks the listener, clicked view and join
 * point held in state, then calls DetectionRecordFragment$6.handleClick.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectionRecordFragment$6$AjcClosure1 extends AroundClosure {
    public DetectionRecordFragment$6$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DetectionRecordFragment$6.handleClick((DetectionRecordFragment$6)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
