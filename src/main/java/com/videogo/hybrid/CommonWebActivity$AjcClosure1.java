/*
 * AspectJ around-closure whose run calls CommonWebActivity.performOnCreate with the activity, the
 * Bundle and the join point held in its state array, in that order.
 */
package com.videogo.hybrid;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonWebActivity$AjcClosure1 extends AroundClosure {

    @Override
    public Object run(Object[] jpObj) {

        Object[] jp = this.state;
        CommonWebActivity.performOnCreate((CommonWebActivity) jp[0], (Bundle) jp[1], (JoinPoint) jp[2]);
        return null;
    }

    public CommonWebActivity$AjcClosure1(Object[] args) {
        super(args);
    }
}
