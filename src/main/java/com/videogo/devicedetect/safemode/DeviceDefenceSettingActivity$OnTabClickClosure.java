/*
 * Closure that carries a tab click into the user-action interceptor and, when run, forwards it to
 * onTabClickBody.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceDefenceSettingActivity$OnTabClickClosure extends AroundClosure {
    public DeviceDefenceSettingActivity$OnTabClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is activity, clicked view, join point, matching what onClick packs.
        DeviceDefenceSettingActivity.onTabClickBody((DeviceDefenceSettingActivity) state[0],(View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
