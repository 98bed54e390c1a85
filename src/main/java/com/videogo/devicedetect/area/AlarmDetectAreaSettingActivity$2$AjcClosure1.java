/*
 * AspectJ around closure for the save-button click. run takes the listener, the view and the join
 * point from its state array, in that order, calls onSaveClickAdvice, and returns null.
 */
package com.videogo.devicedetect.area;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlarmDetectAreaSettingActivity$2$AjcClosure1 extends AroundClosure {
	public AlarmDetectAreaSettingActivity$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		AlarmDetectAreaSettingActivity$2 ajc$this = (AlarmDetectAreaSettingActivity$2) state[0];
		View v = (View) state[1];
		JoinPoint thisJoinPoint = (JoinPoint) state[2];
		AlarmDetectAreaSettingActivity$2.onSaveClickAdvice(ajc$this,v,thisJoinPoint);
		return null;
	}
}
