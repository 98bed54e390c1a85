/*
 * Carries the back-button click into the user-action interceptor. run unpacks state as listener,
 * view and join point, in the order UpgradeOneDeviceActivity$2 builds it, and calls
 * onBackClickBody.
 */
package com.videogo.devicesetting.upgrade;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpgradeOneDeviceActivity$2$BackClickClosure extends AroundClosure {
    public UpgradeOneDeviceActivity$2$BackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        UpgradeOneDeviceActivity$2.onBackClickBody((UpgradeOneDeviceActivity$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
