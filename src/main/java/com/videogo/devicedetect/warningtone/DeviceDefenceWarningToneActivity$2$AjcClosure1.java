/*
 * Wraps the Save button's click body as an AspectJ around closure; run reads the listener, view
 * and join point from state by index and passes them to onClickAdvice.
 */
package com.videogo.devicedetect.warningtone;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceDefenceWarningToneActivity$2$AjcClosure1 extends AroundClosure {
    public DeviceDefenceWarningToneActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceDefenceWarningToneActivity$2.onClickAdvice((DeviceDefenceWarningToneActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
