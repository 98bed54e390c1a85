/*
 * AroundClosure whose run unpacks the stored activity, view and join point, in that order, and
 * calls CheckOldSafeModeActivity.onClickBody. It uses the constructor's array and ignores the one
 * passed to run.
 */
package com.videogo.devicesetting.encrypt;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * DESCRIPTION:切面时使用
 */
public class CheckOldSafeModeActivityOnClickClosure
    extends AroundClosure{

    public CheckOldSafeModeActivityOnClickClosure(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] state) {
        Object[] args = this.state;
        CheckOldSafeModeActivity.onClickBody((CheckOldSafeModeActivity)args[0],
            (View)args[1],(JoinPoint)args[2]);
        return null;
    }
}
