/*
 * Holds the click listener, clicked view and join point, and its run passes them to performOnClick
 * so the real click body runs.
 */
package com.videogo.devicesetting.batterysetting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class C31BatteryManagerActivity$1$OnClickClosure extends AroundClosure {
    public C31BatteryManagerActivity$1$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must match the array built in onClick (listener, view, join point), or
        // these casts fail.
        C31BatteryManagerActivity$1.performOnClick((C31BatteryManagerActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
