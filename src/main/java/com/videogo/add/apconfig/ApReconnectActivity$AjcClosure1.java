/*
 * AspectJ around-closure for onCreate. When the aspect proceeds, run takes the activity, the saved
 * Bundle and the join point from the state array by index, matching the array onCreate builds, and
 * calls runOnCreate.
 */
package com.videogo.add.apconfig;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApReconnectActivity$AjcClosure1 extends AroundClosure {
    public ApReconnectActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = (Object[]) this.state;
        ApReconnectActivity.runOnCreate((ApReconnectActivity) objs[0], (Bundle) objs[1], (JoinPoint) objs[2]);
        return null;
    }
}
