/*
 * AspectJ around-closure whose run unpacks the stored activity, saved-state bundle and join point
 * and runs UserRegisterNewTwoActivity.onCreateBody with them.
 */
package com.videogo.user.register;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserRegisterNewTwoActivity$AjcClosure1 extends AroundClosure {
	public UserRegisterNewTwoActivity$AjcClosure1(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		// The casts rely on onCreate packing the activity, the bundle and the join point in
		// exactly this order.
		Object[] state = (Object[]) this.state;
		UserRegisterNewTwoActivity.onCreateBody((UserRegisterNewTwoActivity)state[0], (Bundle)state[1],
				(JoinPoint)state[2]);
		return null;
	}
}
