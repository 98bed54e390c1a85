/*
 * Holds the arguments of one PlayViewHolder click. When run, it unpacks the holder, the view and
 * the join point from its state array, calls handleClick and returns null.
 */
package com.videogo.playback.ui.cloud;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayViewHolderClickClosure extends AroundClosure {
    public PlayViewHolderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object t = state[0];
        Object p1 = state[1];
        Object p2 = state[2];
        PlayViewHolder.handleClick((PlayViewHolder) t, (View) p1, (JoinPoint) p2);
        return null;
    }
}
