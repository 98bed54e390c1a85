/*
 * Carries the activity's creation so the device info interceptor can run it. run reads the
 * activity, saved state bundle and join point stored at construction and passes them to
 * performOnCreate.
 */
package com.videogo.cateye.callrecord;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectionAndBellCallRecordActivity$AjcClosure1 extends AroundClosure {
    public DetectionAndBellCallRecordActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        DetectionAndBellCallRecordActivity.performOnCreate((DetectionAndBellCallRecordActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
