/*
 * Lets the user-action interceptor run a back-button click: run reads the listener, view and join
 * point from the closure state and calls QRCodeCardActivity$1.performOnClick.
 */
package com.videogo.devicesetting.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QRCodeCardActivity$1$AjcClosure1 extends AroundClosure {
    public QRCodeCardActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        QRCodeCardActivity$1.performOnClick((QRCodeCardActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
