/*
 * Around closure for the title bar back click. When the interceptor proceeds, run unpacks
 * listener, view and join point from state and calls handleBackClick.
 */
package com.videogo.devicedetect.body;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectionPeopleSettingActivity$1$OnClickClosure extends AroundClosure {
    public DetectionPeopleSettingActivity$1$OnClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DetectionPeopleSettingActivity$1.handleBackClick((DetectionPeopleSettingActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
