/*
 * AspectJ around-closure that, when the interceptor proceeds, unpacks the captured listener, view
 * and join point and runs the real back-button click body.
 */
package com.videogo.devicesetting.encrypt;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseAccoutCheckActivity$1$AjcClosure1 extends AroundClosure {


	public BaseAccoutCheckActivity$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Slot order must match the array built in BaseAccoutCheckActivity$1.onClick.
		Object[] state = (Object[])this.state;
		BaseAccoutCheckActivity$1.runOnClickAdvice((BaseAccoutCheckActivity$1) state[0],(View) state[1],(JoinPoint) state[2]);
		return null;
	}
}
