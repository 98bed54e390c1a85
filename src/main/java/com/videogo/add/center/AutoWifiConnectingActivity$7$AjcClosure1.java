/*
 * AspectJ around-closure whose run ignores its argument array and unpacks the stored state as
 * listener, view and join point, the order AutoWifiConnectingActivity$7.onClick builds it in, then
 * calls openRegistHelp.
 */
package com.videogo.add.center;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoWifiConnectingActivity$7$AjcClosure1 extends AroundClosure {
    public AutoWifiConnectingActivity$7$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AutoWifiConnectingActivity$7.openRegistHelp((AutoWifiConnectingActivity$7) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
