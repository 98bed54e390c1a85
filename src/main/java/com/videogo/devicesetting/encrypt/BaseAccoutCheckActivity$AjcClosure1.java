/*
 * AspectJ around-closure that carries the activity, saved state and join point into
 * BaseAccoutCheckActivity.runOnCreateAdvice, so the real onCreate body runs only when the
 * device-info interceptor proceeds.
 */
package com.videogo.devicesetting.encrypt;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseAccoutCheckActivity$AjcClosure1 extends AroundClosure {


	public BaseAccoutCheckActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		BaseAccoutCheckActivity.runOnCreateAdvice((BaseAccoutCheckActivity) state[0],(Bundle) state[1],(JoinPoint) state[2]);
		return null;
	}
}
