/*
 * Around-closure handed to YsDeviceInfoInterceptor for activity creation: it unpacks the activity,
 * the saved state and the join point, runs performOnCreate and returns null.
 */
package com.videogo.square.share.map;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyAddressActivity$AjcClosure1 extends AroundClosure {
    public ModifyAddressActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ModifyAddressActivity.performOnCreate((ModifyAddressActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
