/*
 * Around closure that the device-info aspect proceeds into; it unpacks the saved activity, bundle
 * and join point and runs performOnCreate.
 */
package com.videogo.user.forgotpassword;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyAccountActivity$OnCreateClosure extends AroundClosure {
	public VerifyAccountActivity$OnCreateClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		VerifyAccountActivity.performOnCreate((VerifyAccountActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
		return null;
	}
}
