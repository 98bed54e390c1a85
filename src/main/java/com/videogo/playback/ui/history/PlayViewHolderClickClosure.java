/*
 * Holds the arguments of one PlayViewHolder.onClick call. When run, it unpacks them as holder,
 * view and join point and calls handleClick.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayViewHolderClickClosure extends AroundClosure {
    public PlayViewHolderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] t) {
        Object[] state = this.state;
        // The slot order must match the array that onClick builds.
        PlayViewHolder.handleClick((PlayViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
