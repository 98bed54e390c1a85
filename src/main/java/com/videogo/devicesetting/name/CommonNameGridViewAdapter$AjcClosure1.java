/*
 * Runs the deferred getView body once the interceptor proceeds. It unpacks the array that getView
 * built, unboxes the position and calls bindItemView, whose cell becomes getView's result.
 */
package com.videogo.devicesetting.name;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CommonNameGridViewAdapter$AjcClosure1 extends AroundClosure {
	public CommonNameGridViewAdapter$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		return CommonNameGridViewAdapter.bindItemView((CommonNameGridViewAdapter) state[0], Conversions.intValue(state[1]),
				(View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
	}
}
