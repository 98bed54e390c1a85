/*
 * AspectJ around-closure for onCreate: when the device-info interceptor proceeds, run unpacks the
 * activity, saved-state bundle and join point from its state array and calls
 * OneKeyRegisterActivity.doOnCreate.
 */
package com.videogo.user.register;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OneKeyRegisterActivity$AjcClosure1 extends AroundClosure {
    public OneKeyRegisterActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OneKeyRegisterActivity.doOnCreate((OneKeyRegisterActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
