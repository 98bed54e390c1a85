/*
 * Packs the activity, its saved-state Bundle and the join point as closure state, so the
 * interceptor around onCreate can run initOnCreate with them.
 */
package com.videogo.playback.ui.cloudspace;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalCloudDetailActivity$AjcClosure1 extends AroundClosure {

	public PersonalCloudDetailActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PersonalCloudDetailActivity.initOnCreate((PersonalCloudDetailActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
		return null;
	}
}
