/*
 * Around-closure for the image click listener. run unpacks the listener, the clicked view and the
 * join point from its state array, calls ImagesManagerActivity$2.onClickBody and returns null.
 */
package com.videogo.playback.ui.local;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImagesManagerActivity$2$AjcClosure1 extends AroundClosure {
    public ImagesManagerActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        ImagesManagerActivity$2.onClickBody((ImagesManagerActivity$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
