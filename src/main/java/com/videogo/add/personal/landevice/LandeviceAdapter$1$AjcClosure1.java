/*
 * Around closure for a device row click: run takes the listener, view and join point packed by
 * LandeviceAdapter$1.onClick, calls handleItemClick with them and returns null.
 */
package com.videogo.add.personal.landevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LandeviceAdapter$1$AjcClosure1 extends AroundClosure {
    public LandeviceAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LandeviceAdapter$1.handleItemClick((LandeviceAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
