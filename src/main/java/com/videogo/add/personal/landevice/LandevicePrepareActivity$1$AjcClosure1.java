/*
 * Closure for the title-bar back button. run unpacks the listener, the clicked view and the join
 * point from its state array, in that order, and calls LandevicePrepareActivity$1.onClickBody.
 */
package com.videogo.add.personal.landevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LandevicePrepareActivity$1$AjcClosure1 extends AroundClosure {

    public LandevicePrepareActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LandevicePrepareActivity$1.onClickBody((LandevicePrepareActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
