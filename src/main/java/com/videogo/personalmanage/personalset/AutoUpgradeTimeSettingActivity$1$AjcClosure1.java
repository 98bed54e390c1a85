/*
 * Wraps the title bar back-button click so the interceptor can run it later: the constructor keeps
 * the listener, the view and the join point, and run hands them to
 * AutoUpgradeTimeSettingActivity$1.performOnClick.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoUpgradeTimeSettingActivity$1$AjcClosure1 extends AroundClosure {
	public AutoUpgradeTimeSettingActivity$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		AutoUpgradeTimeSettingActivity$1.performOnClick((AutoUpgradeTimeSettingActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
