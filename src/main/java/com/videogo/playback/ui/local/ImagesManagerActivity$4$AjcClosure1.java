/*
 * Around-closure for the title bar back button. run unpacks the listener, the view and the join
 * point from its state array, calls ImagesManagerActivity$4.onBackBody and returns null.
 */
package com.videogo.playback.ui.local;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImagesManagerActivity$4$AjcClosure1 extends AroundClosure {
    public ImagesManagerActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        ImagesManagerActivity$4.onBackBody((ImagesManagerActivity$4) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
