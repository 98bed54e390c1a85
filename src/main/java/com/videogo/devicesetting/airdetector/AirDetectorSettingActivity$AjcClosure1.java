/*
 * AspectJ around-closure for the activity's onCreate. Its run method unpacks the activity,
 * saved-state bundle and join point from its state array and calls onCreate_aroundBody1.
 */
package com.videogo.devicesetting.airdetector;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AirDetectorSettingActivity$AjcClosure1 extends AroundClosure {
    public AirDetectorSettingActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AirDetectorSettingActivity.onCreate_aroundBody1((AirDetectorSettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
