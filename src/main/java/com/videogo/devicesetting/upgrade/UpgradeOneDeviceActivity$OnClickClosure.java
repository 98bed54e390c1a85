/*
 * Carries a click into YsUserActionInterceptor. run unpacks activity, view and join point, in the
 * order onClick builds them, and calls onClickBody.
 */
package com.videogo.devicesetting.upgrade;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpgradeOneDeviceActivity$OnClickClosure extends AroundClosure {
    public UpgradeOneDeviceActivity$OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        UpgradeOneDeviceActivity.onClickBody((UpgradeOneDeviceActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
