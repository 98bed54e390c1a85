/*
 * Around-advice closure that, when run, calls FecPlayPopupWindow.onClickBody with the window, the
 * clicked view and the join point, packed into state in that order.
 */
package com.videogo.playback.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FecPlayPopupWindow$AjcClosure1 extends AroundClosure {
    public FecPlayPopupWindow$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        com.videogo.playback.widget.FecPlayPopupWindow.onClickBody((FecPlayPopupWindow)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
