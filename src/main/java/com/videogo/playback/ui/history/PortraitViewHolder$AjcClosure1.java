/*
 * Carries a PortraitViewHolder click to its real handler: run reads the holder, the clicked view
 * and the join point from the captured state, in that order, and passes them to handleClick.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings(value = {"unchecked","deprecation"})
public class PortraitViewHolder$AjcClosure1 extends AroundClosure {
    public PortraitViewHolder$AjcClosure1(Object[] args) {
        super (args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        Object holder = state[0];
        Object view = state[1];
        PortraitViewHolder.handleClick(((PortraitViewHolder)holder),((View)view),(JoinPoint)state[2]);
        return null;
    }
}
