/*
 * Runs the activity's onCreate body as an AspectJ around closure: run reads the activity, bundle
 * and join point from state slots 0, 1 and 2 and calls onCreateAroundBody.
 */
package com.videogo.cateye.details;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CateBatteryManagerActivity$AjcClosure1 extends AroundClosure {

    public CateBatteryManagerActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CateBatteryManagerActivity.onCreateAroundBody((CateBatteryManagerActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
