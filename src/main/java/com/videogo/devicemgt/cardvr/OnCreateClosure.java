/*
 * AspectJ around-closure for onCreate: run reads the activity, bundle and join point from state,
 * in that order, and calls CarDvrSettingActivity.onCreateBody.
 */
package com.videogo.devicemgt.cardvr;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] OBJS) {
        super(OBJS);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CarDvrSettingActivity.onCreateBody((CarDvrSettingActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
