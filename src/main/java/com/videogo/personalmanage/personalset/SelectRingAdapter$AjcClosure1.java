/*
 * Closure used by SelectRingAdapter.getView: run unpacks the adapter, position, convertView,
 * parent and join point, then returns the row view built by bindItemView.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SelectRingAdapter$AjcClosure1 extends AroundClosure {
	public SelectRingAdapter$AjcClosure1(Object args[]) {
		super(args);
	}

	@Override
	public Object run(Object args[]) {
		Object state[] = this.state;
		// Conversions.intValue unboxes the position that getView boxed to fit it into the Object
		// array.
		return SelectRingAdapter.bindItemView((SelectRingAdapter)state[0], Conversions.intValue(state[1]), (View)state[2], (ViewGroup)state[3], (JoinPoint)state[4]);
	}
}
