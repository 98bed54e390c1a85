/*
 * AspectJ around-closure for the media receiver. Its state array holds the receiver, context,
 * intent and join point, and run passes them to ImagesManagerActivity$1.onReceiveBody and returns
 * null.
 */
package com.videogo.playback.ui.local;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImagesManagerActivity$1$AjcClosure1 extends AroundClosure {
    public ImagesManagerActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImagesManagerActivity$1.onReceiveBody((ImagesManagerActivity$1) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
