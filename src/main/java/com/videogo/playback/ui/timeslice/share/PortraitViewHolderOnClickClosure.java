/*
 * Holds the holder, the clicked view and the join point as its Object[] state, so the interceptor
 * can carry on with the share click. run ignores its own args, calls
 * PortraitViewHolder.invokeOnClick with the stored values and returns null.
 */
package com.videogo.playback.ui.timeslice.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PortraitViewHolderOnClickClosure extends AroundClosure {
    public PortraitViewHolderOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;

        PortraitViewHolder holder = (PortraitViewHolder) state[0];

        View view = (View) state[1];

        JoinPoint joinPoint = (JoinPoint) state[2];

        PortraitViewHolder.invokeOnClick(
                holder, view, joinPoint);
        return null;
    }
}
