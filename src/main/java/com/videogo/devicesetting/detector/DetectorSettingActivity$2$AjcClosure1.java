/*
 * AspectJ around-closure that holds the settings click listener, the clicked view and its join
 * point; when run by the click interceptor, it calls DetectorSettingActivity$2.onClickBody.
 */
package com.videogo.devicesetting.detector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectorSettingActivity$2$AjcClosure1 extends AroundClosure {
	public DetectorSettingActivity$2$AjcClosure1(Object[] args) {
		super(args);
	}

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DetectorSettingActivity$2.onClickBody((DetectorSettingActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
