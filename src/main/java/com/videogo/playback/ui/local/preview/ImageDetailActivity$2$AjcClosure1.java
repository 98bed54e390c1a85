/*
 * Closure handed to the click interceptor: run unpacks the listener, view and join point stored by
 * ImageDetailActivity$2.onClick and executes handleClick, returning null.
 */
package com.videogo.playback.ui.local.preview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageDetailActivity$2$AjcClosure1 extends AroundClosure {
    public ImageDetailActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageDetailActivity$2.handleClick((ImageDetailActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
