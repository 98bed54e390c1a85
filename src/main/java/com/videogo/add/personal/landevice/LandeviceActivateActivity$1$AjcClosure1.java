/*
 * Around closure for the title bar back button: run takes the listener, view and join point that
 * LandeviceActivateActivity$1.onClick packed into its state, calls handleBackClick with them and
 * returns null.
 */
package com.videogo.add.personal.landevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LandeviceActivateActivity$1$AjcClosure1 extends AroundClosure {
    public LandeviceActivateActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LandeviceActivateActivity$1.handleBackClick((LandeviceActivateActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
