/*
 * AspectJ around-closure: its run unpacks the stored activity, saved-state bundle and join point
 * and runs BaseVerifyActivity.performOnCreate with them, then returns null.
 */
package com.videogo.user.login;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseVerifyActivity$AjcClosure1 extends AroundClosure {
    public BaseVerifyActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseVerifyActivity.performOnCreate((BaseVerifyActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
