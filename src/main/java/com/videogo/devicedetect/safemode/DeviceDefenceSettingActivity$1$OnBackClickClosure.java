/*
 * Closure that carries a back-button click into the aspect and, when run, forwards it to
 * onBackClickBody.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceDefenceSettingActivity$1$OnBackClickClosure extends AroundClosure {
    public DeviceDefenceSettingActivity$1$OnBackClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on the state order that onClick builds: listener, view, join point. The
        // run argument is ignored.
        DeviceDefenceSettingActivity$1.onBackClickBody((DeviceDefenceSettingActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
