/*
 * Holds the dialog, clicked view and join point in its state array; run unpacks them in that
 * order, calls QrcodeWifiDialog.handleClick and returns null.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        QrcodeWifiDialog.handleClick((QrcodeWifiDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
