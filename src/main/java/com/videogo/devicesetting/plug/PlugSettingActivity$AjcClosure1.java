/*
 * Closure handed to the device-info interceptor; running it unpacks the stored activity,
 * saved-state bundle and join point and performs the real onCreate through
 * PlugSettingActivity.onCreateBody.
 */
package com.videogo.devicesetting.plug;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlugSettingActivity$AjcClosure1 extends AroundClosure {
    public PlugSettingActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlugSettingActivity.onCreateBody((PlugSettingActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
