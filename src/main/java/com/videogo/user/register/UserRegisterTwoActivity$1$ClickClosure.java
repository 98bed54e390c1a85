/*
 * Holds the click listener, view and join point in its state array and, when run, passes them to
 * UserRegisterTwoActivity$1.onClick_aroundBody0, returning null.
 */
package com.videogo.user.register;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserRegisterTwoActivity$1$ClickClosure extends AroundClosure { public UserRegisterTwoActivity$1$ClickClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { UserRegisterTwoActivity$1.onClick_aroundBody0((UserRegisterTwoActivity$1) this.state[0], (android.view.View) this.state[1], (JoinPoint) this.state[2]); return null; } }
