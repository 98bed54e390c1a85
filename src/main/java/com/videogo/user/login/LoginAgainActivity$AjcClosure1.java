/*
 * Aspect closure for LoginAgainActivity's onCreate: run unpacks the activity, Bundle and JoinPoint
 * from state, in that order, calls onCreateBody with them and returns null.
 */
package com.videogo.user.login;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginAgainActivity$AjcClosure1 extends AroundClosure { public LoginAgainActivity$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state;LoginAgainActivity.onCreateBody((LoginAgainActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);return null;}}
