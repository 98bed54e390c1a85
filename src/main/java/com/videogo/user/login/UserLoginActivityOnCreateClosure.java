/*
 * Lets the interceptor run UserLoginActivity.onCreateBody: run ignores its args, unpacks activity,
 * Bundle and JoinPoint from state by position, and returns null.
 */
package com.videogo.user.login;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserLoginActivityOnCreateClosure extends AroundClosure {
    public UserLoginActivityOnCreateClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserLoginActivity.onCreateBody((UserLoginActivity)state[0],(Bundle)state[1],(JoinPoint)state[2]);
        return null;
    }
}
