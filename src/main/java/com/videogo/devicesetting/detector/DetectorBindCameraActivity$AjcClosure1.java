/*
 * AspectJ around-closure for the activity's onCreate; when YsDeviceInfoInterceptor proceeds, it
 * passes the stored activity, saved-state Bundle and join point to onCreateAdvice, which does the
 * real setup.
 */
package com.videogo.devicesetting.detector;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectorBindCameraActivity$AjcClosure1 extends AroundClosure {
    public DetectorBindCameraActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DetectorBindCameraActivity.onCreateAdvice((DetectorBindCameraActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
