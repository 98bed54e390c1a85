/*
 * Around closure for onCreate. When the interceptor proceeds, run unpacks activity, Bundle and
 * join point from state and calls initActivity, which holds the real creation work.
 */
package com.videogo.devicedetect.body;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectionPeopleSettingActivity$OnCreateClosure extends AroundClosure {
    public DetectionPeopleSettingActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DetectionPeopleSettingActivity.initActivity((DetectionPeopleSettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
