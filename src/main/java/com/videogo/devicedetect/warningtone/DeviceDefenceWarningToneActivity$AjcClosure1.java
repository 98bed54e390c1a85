/*
 * Wraps the activity's onCreate body as an AspectJ around closure; run reads the activity, bundle
 * and join point from state by index and passes them to onCreateAdvice.
 */
package com.videogo.devicedetect.warningtone;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceDefenceWarningToneActivity$AjcClosure1 extends AroundClosure {
    public DeviceDefenceWarningToneActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceDefenceWarningToneActivity.onCreateAdvice((DeviceDefenceWarningToneActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
