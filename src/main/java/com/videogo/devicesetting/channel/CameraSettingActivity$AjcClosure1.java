/*
 * Wraps an onCreate call as a closure: its state array holds the activity, the saved bundle and
 * the join point, and run passes them to CameraSettingActivity.performOnCreate and returns null.
 */
package com.videogo.devicesetting.channel;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraSettingActivity$AjcClosure1 extends AroundClosure {
    public CameraSettingActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] paramArgs) {
        Object[] objectsArray = this.state;
        CameraSettingActivity.performOnCreate((CameraSettingActivity) objectsArray[0], (Bundle) objectsArray[1], (JoinPoint) objectsArray[2]);
        return null;
    }
}
