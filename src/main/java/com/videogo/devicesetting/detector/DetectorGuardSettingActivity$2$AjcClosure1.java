/*
 * Around-advice closure for a guard-mode click: when the user-action aspect proceeds, run unpacks
 * the listener, view and join point held in state and calls handleModeClick.
 */
package com.videogo.devicesetting.detector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectorGuardSettingActivity$2$AjcClosure1 extends AroundClosure {
    public DetectorGuardSettingActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DetectorGuardSettingActivity$2.handleModeClick((DetectorGuardSettingActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
