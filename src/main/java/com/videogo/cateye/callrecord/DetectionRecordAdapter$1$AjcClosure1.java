/*
 * An AspectJ around-closure: when the interceptor proceeds, run takes the listener, the clicked
 * view and the join point from its state array and calls DetectionRecordAdapter$1.onClickItem.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectionRecordAdapter$1$AjcClosure1 extends AroundClosure {
    public DetectionRecordAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DetectionRecordAdapter$1.onClickItem((DetectionRecordAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
