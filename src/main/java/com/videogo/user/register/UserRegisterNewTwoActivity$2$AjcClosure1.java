/*
 * AspectJ around-closure whose run unpacks the stored click listener, view and join point and
 * calls clearInputOnClick, which empties the activity's referees input.
 */
package com.videogo.user.register;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserRegisterNewTwoActivity$2$AjcClosure1 extends AroundClosure {
	public UserRegisterNewTwoActivity$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The state array holds the listener, the view and the join point in that order, so the
		// casts must keep the order that onClick packs them in.
		Object[] state = (Object[]) this.state;
		UserRegisterNewTwoActivity$2.clearInputOnClick((UserRegisterNewTwoActivity$2)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
