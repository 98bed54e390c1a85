/*
 * Lets the create interceptor run the activity's real setup: run() unpacks the activity, the
 * saved-state bundle and the join point, and passes them to doOnCreate.
 */
package com.videogo.devicesetting.router;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MerchantNameActivity$OnCreateClosure extends AroundClosure{
    public MerchantNameActivity$OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MerchantNameActivity.doOnCreate((MerchantNameActivity)state[0],(Bundle) state[1], (JoinPoint)state[2]);
        return null;
    }
}
