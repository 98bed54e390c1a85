/*
 * Aspect closure for LogoutActivity's onCreate: run unpacks the activity, Bundle and JoinPoint
 * from state and calls onCreateBody, returning null.
 */
package com.videogo.user.login;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogoutActivity$AjcClosure1 extends AroundClosure { public LogoutActivity$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state;LogoutActivity.onCreateBody((LogoutActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);return null;}}
