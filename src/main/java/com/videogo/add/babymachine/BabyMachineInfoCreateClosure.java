/*
 * Carries onCreate's arguments for YsDeviceInfoInterceptor; run calls onCreateImpl with the stored
 * activity, bundle and JoinPoint, so the screen is set up only when this runs.
 */
package com.videogo.add.babymachine;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BabyMachineInfoCreateClosure extends AroundClosure {
    public BabyMachineInfoCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BabyMachineInfoActivity.onCreateImpl((BabyMachineInfoActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
