/*
 * Around-closure for the activity's own onClick; proceeding runs onClickAdvice with the stored
 * activity, clicked view and join point, so the operate-button logic runs inside the user-action
 * interceptor.
 */
package com.videogo.devicesetting.detector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectorBindCameraActivity$AjcClosure3 extends AroundClosure {
    public DetectorBindCameraActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DetectorBindCameraActivity.onClickAdvice((DetectorBindCameraActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
