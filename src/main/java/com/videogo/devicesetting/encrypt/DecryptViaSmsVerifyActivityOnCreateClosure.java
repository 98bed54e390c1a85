/*
 * AroundClosure whose run unpacks the stored activity, bundle and join point and calls
 * DecryptViaSmsVerifyActivity.onCreateBody. It ignores the array passed to run.
 */
package com.videogo.devicesetting.encrypt;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * DESCRIPTION:切面时使用
 */
public class DecryptViaSmsVerifyActivityOnCreateClosure
    extends AroundClosure{

    public DecryptViaSmsVerifyActivityOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] state) {
        Object[] args = this.state;
        DecryptViaSmsVerifyActivity.onCreateBody((DecryptViaSmsVerifyActivity)args[0],(Bundle)args[1],
            (JoinPoint)args[2]);
        return null;
    }
}
