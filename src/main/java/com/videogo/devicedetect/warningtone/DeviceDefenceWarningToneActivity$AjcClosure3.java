/*
 * Wraps the activity's click body as an AspectJ around closure; run reads the activity, view and
 * join point from state by index and passes them to onClickAdvice.
 */
package com.videogo.devicedetect.warningtone;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceDefenceWarningToneActivity$AjcClosure3 extends AroundClosure {
    public DeviceDefenceWarningToneActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceDefenceWarningToneActivity.onClickAdvice((DeviceDefenceWarningToneActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
