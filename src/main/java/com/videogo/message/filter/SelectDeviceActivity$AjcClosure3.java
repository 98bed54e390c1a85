/*
 * Lets the user-action interceptor run the search header click: run unpacks the activity, the view
 * and the join point and calls handleSearchHeaderClick.
 */
package com.videogo.message.filter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDeviceActivity$AjcClosure3 extends AroundClosure {
	public SelectDeviceActivity$AjcClosure3(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SelectDeviceActivity.handleSearchHeaderClick(((SelectDeviceActivity) state[0]), ((View) state[1]), (JoinPoint) state[2]);
		return null;
	}
}
