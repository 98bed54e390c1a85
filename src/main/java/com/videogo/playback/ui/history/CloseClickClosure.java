/*
 * AspectJ around-closure for the close-button click: run ignores its arguments and passes the
 * captured listener, view and join point to CloseClickListener.handleClose.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickClosure extends AroundClosure {
    public CloseClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        CloseClickListener.handleClose((CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
