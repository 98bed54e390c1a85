/*
 * Packs the activity, the clicked View and the join point, so the click interceptor can run
 * handleClick; run reads them back in that order and returns null.
 */
package com.videogo.playback.ui.cloudspace;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalCloudDetailActivity$AjcClosure3 extends AroundClosure {

	public PersonalCloudDetailActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PersonalCloudDetailActivity.handleClick((PersonalCloudDetailActivity)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
