/*
 * Lets the interceptor run a click on the expand box itself: run unpacks the holder, the view and
 * the join point and calls GroupViewHolder.handleExpandClick.
 */
package com.videogo.message.filter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDeviceActivity$GroupViewHolder$AjcClosure1 extends AroundClosure {
	public SelectDeviceActivity$GroupViewHolder$AjcClosure1(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SelectDeviceActivity.GroupViewHolder.handleExpandClick(((SelectDeviceActivity.GroupViewHolder) state[0]), ((View) state[1]), (JoinPoint) state[2]);
		return null;
	}
}
