/*
 * Around-closure for a ViewHolder click: run takes the holder, the clicked view and the join point
 * from the captured state array, in that order, and calls dispatchClick.
 */
package com.videogo.playback.ui.download;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewHolder$AjcClosure1 extends AroundClosure {
    public ViewHolder$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ViewHolder.dispatchClick((ViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
