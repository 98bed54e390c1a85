/*
 * AroundClosure whose run unpacks the stored activity, saved-state bundle and join point, in that
 * order, and calls CheckOldSafeModeActivity.onCreateBody. It ignores the array passed to run.
 */
package com.videogo.devicesetting.encrypt;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * DESCRIPTION:切面时使用
 */
public class CheckOldSafeModeActivityOnCreateClosure
    extends AroundClosure{

    public CheckOldSafeModeActivityOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] state) {
        Object[] args = this.state;
        CheckOldSafeModeActivity.onCreateBody((CheckOldSafeModeActivity)args[0],
            (Bundle)args[1],(JoinPoint)args[2]);
        return null;
    }
}
