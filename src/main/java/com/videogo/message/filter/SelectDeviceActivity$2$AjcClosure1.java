/*
 * Lets the interceptor run the Done-button click: run unpacks the listener, the view and the join
 * point from state and calls SelectDeviceActivity$2.onClickBody.
 */
package com.videogo.message.filter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDeviceActivity$2$AjcClosure1 extends AroundClosure {
	public SelectDeviceActivity$2$AjcClosure1(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SelectDeviceActivity$2.onClickBody(((SelectDeviceActivity$2) state[0]), ((View) state[1]), (JoinPoint) state[2]);
		return null;
	}
}
