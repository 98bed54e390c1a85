/*
 * Closure for the repair screen's title-bar back button. run unpacks the listener, view and join
 * point from its state array and calls RepaireDeviceActivity$4.onClickBody.
 */
package com.videogo.add.repairedevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepaireDeviceActivity$4$AjcClosure1 extends AroundClosure {

    public RepaireDeviceActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        RepaireDeviceActivity$4.onClickBody((RepaireDeviceActivity$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
