/*
 * Carries the activity, saved-state bundle and join point in its state array and, when run, calls
 * UserRegisterTwoActivity.initActivity with them, returning null.
 */
package com.videogo.user.register;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserRegisterTwoActivity$CreateClosure extends AroundClosure { public UserRegisterTwoActivity$CreateClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { UserRegisterTwoActivity.initActivity((UserRegisterTwoActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]); return null; } }
