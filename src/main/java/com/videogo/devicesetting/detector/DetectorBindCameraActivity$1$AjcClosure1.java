/*
 * AspectJ around-closure holding the back-button listener, the clicked view and the join point in
 * its state array; when the interceptor proceeds, it passes them to the listener's onClickAdvice.
 */
package com.videogo.devicesetting.detector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectorBindCameraActivity$1$AjcClosure1 extends AroundClosure {
    public DetectorBindCameraActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DetectorBindCameraActivity$1.onClickAdvice(((DetectorBindCameraActivity$1) this.state[0]), ((View) this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
