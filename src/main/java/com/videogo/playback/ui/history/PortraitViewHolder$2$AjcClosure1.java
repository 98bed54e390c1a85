/*
 * Runs the deferred body of the error-layout click listener: run takes the listener, the clicked
 * view and the join point from the captured state array, in that order, and calls handleClick.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings(value = {"unchecked","deprecation"})
public class PortraitViewHolder$2$AjcClosure1 extends AroundClosure {
    public PortraitViewHolder$2$AjcClosure1(Object[] args) {
        super (args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        Object clickListener = state[0];
        Object view = state[1];
        PortraitViewHolder$2.handleClick(((PortraitViewHolder$2)clickListener),((View)view),(JoinPoint)state[2]);
        return null;
    }
}
