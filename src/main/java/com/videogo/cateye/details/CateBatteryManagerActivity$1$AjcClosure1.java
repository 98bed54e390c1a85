/*
 * Runs the title bar click listener's body as an AspectJ around closure: run reads the listener,
 * view and join point from state slots 0, 1 and 2, calls onClickAroundBody and returns null.
 */
package com.videogo.cateye.details;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CateBatteryManagerActivity$1$AjcClosure1 extends AroundClosure {

    public CateBatteryManagerActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CateBatteryManagerActivity$1.onClickAroundBody((CateBatteryManagerActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
