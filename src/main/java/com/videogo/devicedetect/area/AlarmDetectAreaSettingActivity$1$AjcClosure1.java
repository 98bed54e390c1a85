/*
 * AspectJ around closure for the back-button click. run takes the listener, the clicked view and
 * the join point from its state array, in that order, calls onBackClickAdvice with them, and
 * returns null.
 */
package com.videogo.devicedetect.area;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlarmDetectAreaSettingActivity$1$AjcClosure1 extends AroundClosure {
	public AlarmDetectAreaSettingActivity$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		AlarmDetectAreaSettingActivity$1 ajc$this = (AlarmDetectAreaSettingActivity$1) state[0];
		View v = (View) state[1];
		JoinPoint thisJoinPoint = (JoinPoint) state[2];
		AlarmDetectAreaSettingActivity$1.onBackClickAdvice(ajc$this,v,thisJoinPoint);
		return null;
	}
}
