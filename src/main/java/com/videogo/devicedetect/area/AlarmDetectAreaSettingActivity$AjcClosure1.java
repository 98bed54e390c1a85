/*
 * AspectJ around closure for onCreate. run takes the activity, the saved-state bundle and the join
 * point from its state array, calls onCreateBody with them, and returns null.
 */
package com.videogo.devicedetect.area;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlarmDetectAreaSettingActivity$AjcClosure1 extends AroundClosure {
	public AlarmDetectAreaSettingActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		AlarmDetectAreaSettingActivity ajc$this = (AlarmDetectAreaSettingActivity) state[0];
		Bundle savedInstanceState = (Bundle) state[1];
		JoinPoint thisJoinPoint = (JoinPoint) state[2];
		AlarmDetectAreaSettingActivity.onCreateBody(ajc$this,savedInstanceState,thisJoinPoint);
		return null;
	}
}
