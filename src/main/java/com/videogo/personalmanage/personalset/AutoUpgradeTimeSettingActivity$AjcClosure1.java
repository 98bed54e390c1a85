/*
 * Holds the activity, the saved-state bundle and the join point packed by onCreate. When the
 * interceptor calls run, it passes them in that order to performOnCreate and ignores run's own
 * argument.
 */
package com.videogo.personalmanage.personalset;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoUpgradeTimeSettingActivity$AjcClosure1 extends AroundClosure {
	public AutoUpgradeTimeSettingActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		AutoUpgradeTimeSettingActivity.performOnCreate((AutoUpgradeTimeSettingActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
		return null;
	}
}
