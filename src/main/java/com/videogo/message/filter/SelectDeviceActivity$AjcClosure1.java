/*
 * Lets the device-info interceptor run activity creation: run unpacks the activity, the bundle and
 * the join point and calls SelectDeviceActivity.onCreateBody.
 */
package com.videogo.message.filter;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDeviceActivity$AjcClosure1 extends AroundClosure {
	public SelectDeviceActivity$AjcClosure1(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SelectDeviceActivity.onCreateBody(((SelectDeviceActivity) state[0]), ((Bundle) state[1]), (JoinPoint) state[2]);
		return null;
	}
}
