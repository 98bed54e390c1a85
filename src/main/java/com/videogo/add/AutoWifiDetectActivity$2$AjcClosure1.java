/*
 * AspectJ around-closure for the back-button listener: run unpacks the stored state as listener,
 * clicked view and join point, executes onClick_aroundBody0 with them, and returns null.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoWifiDetectActivity$2$AjcClosure1 extends AroundClosure {
    public AutoWifiDetectActivity$2$AjcClosure1(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AutoWifiDetectActivity$2.onClick_aroundBody0(((AutoWifiDetectActivity$2) state[0]), (View) state[1], ((JoinPoint) state[2]));
        return null;
    }
}
