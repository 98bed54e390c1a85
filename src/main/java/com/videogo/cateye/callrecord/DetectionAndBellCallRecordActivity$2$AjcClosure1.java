/*
 * Carries the back button click so the user action interceptor can run it. run reads the listener,
 * clicked view and join point stored at construction and passes them to handleBackClick.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectionAndBellCallRecordActivity$2$AjcClosure1 extends AroundClosure {
    public DetectionAndBellCallRecordActivity$2$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        DetectionAndBellCallRecordActivity$2.handleBackClick((DetectionAndBellCallRecordActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
