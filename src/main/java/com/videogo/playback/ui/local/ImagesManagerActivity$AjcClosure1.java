/*
 * Around-closure for the activity's onCreate. run unpacks the activity, the saved-state Bundle and
 * the join point, calls ImagesManagerActivity.onCreateBody and returns null.
 */
package com.videogo.playback.ui.local;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImagesManagerActivity$AjcClosure1 extends AroundClosure {
    public ImagesManagerActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        ImagesManagerActivity.onCreateBody((ImagesManagerActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
