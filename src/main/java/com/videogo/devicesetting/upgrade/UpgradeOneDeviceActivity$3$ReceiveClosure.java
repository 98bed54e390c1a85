/*
 * Carries a broadcast into CrashInterceptor's hook. run unpacks receiver, context, intent and join
 * point, in the order UpgradeOneDeviceActivity$3 builds them, and calls onReceiveBody.
 */
package com.videogo.devicesetting.upgrade;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpgradeOneDeviceActivity$3$ReceiveClosure extends AroundClosure {
    public UpgradeOneDeviceActivity$3$ReceiveClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        UpgradeOneDeviceActivity$3.onReceiveBody((UpgradeOneDeviceActivity$3) this.state[0], (Context) this.state[1], (Intent) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
