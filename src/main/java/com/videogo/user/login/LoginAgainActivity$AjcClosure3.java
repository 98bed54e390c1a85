/*
 * Aspect closure for LoginAgainActivity's onClick: run unpacks the activity, clicked View and
 * JoinPoint from state and passes them to onClickBody, returning null.
 */
package com.videogo.user.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginAgainActivity$AjcClosure3 extends AroundClosure { public LoginAgainActivity$AjcClosure3(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state;LoginAgainActivity.onClickBody((LoginAgainActivity) state[0], (View) state[1], (JoinPoint) state[2]);return null;}}
