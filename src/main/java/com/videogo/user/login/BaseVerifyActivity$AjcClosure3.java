/*
 * AspectJ around-closure: its run unpacks the stored activity, clicked view and join point and
 * runs BaseVerifyActivity.handleClick with them, then returns null.
 */
package com.videogo.user.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseVerifyActivity$AjcClosure3 extends AroundClosure {
    public BaseVerifyActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseVerifyActivity.handleClick((BaseVerifyActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
