package com.videogo.devicesetting.batterysetting;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State order is activity, Bundle, JoinPoint, matching the array built in onCreate. Changing only
 * one side breaks the casts in run.
 */
public class C31BatteryManagerActivity$OnCreateClosure extends AroundClosure {
    public C31BatteryManagerActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        C31BatteryManagerActivity.performOnCreate((C31BatteryManagerActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
