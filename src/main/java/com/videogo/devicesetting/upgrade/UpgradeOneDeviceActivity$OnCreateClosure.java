/*
 * Carries onCreate into YsDeviceInfoInterceptor. run unpacks activity, saved state and join point,
 * in the order onCreate builds them, and calls onCreateBody.
 */
package com.videogo.devicesetting.upgrade;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpgradeOneDeviceActivity$OnCreateClosure extends AroundClosure {
    public UpgradeOneDeviceActivity$OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        UpgradeOneDeviceActivity.onCreateBody((UpgradeOneDeviceActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
