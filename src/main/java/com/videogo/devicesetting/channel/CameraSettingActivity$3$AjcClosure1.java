/*
 * Wraps a settings-row click as a closure: its state array holds the listener, the clicked view
 * and the join point, and run passes them to CameraSettingActivity$3.handleViewClick and returns
 * null.
 */
package com.videogo.devicesetting.channel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraSettingActivity$3$AjcClosure1 extends AroundClosure {
    public CameraSettingActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] paramArgs) {
        Object[] objectsArray = this.state;
        CameraSettingActivity$3.handleViewClick((CameraSettingActivity$3) objectsArray[0], (View) objectsArray[1], (JoinPoint) objectsArray[2]);
        return null;
    }
}
