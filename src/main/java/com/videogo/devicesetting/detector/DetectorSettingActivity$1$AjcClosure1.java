/*
 * AspectJ around-closure that holds the back-button listener, the clicked view and its join point;
 * when the click interceptor runs it, it calls DetectorSettingActivity$1.onClickBody.
 */
package com.videogo.devicesetting.detector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectorSettingActivity$1$AjcClosure1 extends AroundClosure {
	public DetectorSettingActivity$1$AjcClosure1(Object[] args) {
		super(args);
	}

    @Override
    public Object run(Object[] args) {
        // The slots follow the order built in DetectorSettingActivity$1.onClick: listener, view,
        // then join point.
        Object[] state = this.state;
        DetectorSettingActivity$1.onClickBody((DetectorSettingActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
