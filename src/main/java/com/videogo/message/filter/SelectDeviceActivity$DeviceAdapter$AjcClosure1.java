/*
 * Lets the recycler-item interceptor run binding: run unpacks the adapter, the holder and the join
 * point, unboxes the position with Conversions.intValue and calls
 * DeviceAdapter.bindViewHolderBody.
 */
package com.videogo.message.filter;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SelectDeviceActivity$DeviceAdapter$AjcClosure1 extends AroundClosure {
	public SelectDeviceActivity$DeviceAdapter$AjcClosure1(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SelectDeviceActivity.DeviceAdapter.bindViewHolderBody(((SelectDeviceActivity.DeviceAdapter) state[0]), ((RecyclerView.ViewHolder) state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
