/*
 * An AspectJ around-closure that holds the activity, its saved-state Bundle and the join point,
 * and whose run passes them in that order to UserRegisterThreeActivity.hookOnCreate, returning
 * null.
 */
package com.videogo.user.register;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//拦截UserRegisterThreeActivity onCreate 生命周期
public class UserRegisterThreeActivity$AjcClosure1 extends AroundClosure {
    public UserRegisterThreeActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserRegisterThreeActivity.hookOnCreate((UserRegisterThreeActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
