/*
 * Wraps a ViewHolder click as an AspectJ closure: run ignores its args, calls handleClick with the
 * holder, view and join point stored at state indexes 0 to 2, and returns null.
 */
package com.videogo.playback.ui.capture;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewHolderClickClosure extends AroundClosure {
    public ViewHolderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ViewHolder.handleClick(
                (ViewHolder) this.state[0],
                (View) this.state[1],
                (JoinPoint) this.state[2]
        );
        return null;
    }
}
