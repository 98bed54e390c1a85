/*
 * AspectJ around-closure that holds the activity, its saved-state bundle and the onCreate join
 * point; when the create interceptor runs it, it calls DetectorSettingActivity.onCreateBody.
 */
package com.videogo.devicesetting.detector;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectorSettingActivity$AjcClosure1 extends AroundClosure {
	public DetectorSettingActivity$AjcClosure1(Object[] args) {
		super(args);
	}

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots follow the order of the args array built in DetectorSettingActivity.onCreate.
        DetectorSettingActivity.onCreateBody((DetectorSettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
