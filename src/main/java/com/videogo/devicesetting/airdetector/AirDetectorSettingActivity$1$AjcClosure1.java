/*
 * AspectJ around-closure for the back-button click. Its run method unpacks the listener, view and
 * join point from its state array and calls goBack, the real click body.
 */
package com.videogo.devicesetting.airdetector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AirDetectorSettingActivity$1$AjcClosure1 extends AroundClosure {
    public AirDetectorSettingActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AirDetectorSettingActivity$1.goBack((AirDetectorSettingActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
