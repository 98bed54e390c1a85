/*
 * Wraps a back-button click as a closure: its state array holds the listener, the clicked view and
 * the join point, and run passes them to CameraSettingActivity$2.onBackClicked and returns null.
 */
package com.videogo.devicesetting.channel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraSettingActivity$2$AjcClosure1 extends AroundClosure {
    public CameraSettingActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] paramArgs) {
        Object[] objectsArray = this.state;
        CameraSettingActivity$2.onBackClicked((CameraSettingActivity$2) objectsArray[0], (View) objectsArray[1], (JoinPoint) objectsArray[2]);
        return null;
    }
}
