/*
 * Lets the device info interceptor run the activity's creation steps: run unpacks the activity,
 * the saved bundle and the join point from state and calls performOnCreate.
 */
package com.videogo.cateye.recorddetail;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordDetailActivity$AjcClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        RecordDetailActivity.performOnCreate((RecordDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }

    public RecordDetailActivity$AjcClosure1(Object[] state) {
        super(state);
    }
}
