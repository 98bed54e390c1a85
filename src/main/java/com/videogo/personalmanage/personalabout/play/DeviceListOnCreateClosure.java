/*
 * Lets the interceptor's around advice run the device-list screen's onCreate body. run ignores
 * params, passes the stored activity, saved state and join point, in that slot order, to
 * PlaySettingDeviceActivity._aroundBody0, and returns null.
 */
package com.videogo.personalmanage.personalabout.play;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Runs the body of {@link PlaySettingDeviceActivity#onCreate(Bundle)} for the around advice. */
public class DeviceListOnCreateClosure extends AroundClosure {

    public DeviceListOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {

        Object[] state = this.state;
        PlaySettingDeviceActivity._aroundBody0((PlaySettingDeviceActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);

        return null;
    }
}
