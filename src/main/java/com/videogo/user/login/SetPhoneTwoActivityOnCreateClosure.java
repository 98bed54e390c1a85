/*
 * Lets the interceptor run SetPhoneTwoActivity.onCreateBody: run ignores its args, unpacks
 * activity, Bundle and JoinPoint from state by position, and returns null.
 */
package com.videogo.user.login;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetPhoneTwoActivityOnCreateClosure extends AroundClosure {
    public SetPhoneTwoActivityOnCreateClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SetPhoneTwoActivity.onCreateBody((SetPhoneTwoActivity)state[0],(Bundle)state[1],(JoinPoint)state[2]);
        return null;
    }
}
