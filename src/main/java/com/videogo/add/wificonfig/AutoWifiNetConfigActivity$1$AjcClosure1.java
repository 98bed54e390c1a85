/*
 * AspectJ around-closure for the Wi-Fi receiver: run unpacks the state array built in
 * AutoWifiNetConfigActivity$1.onReceive, in the order receiver, context, intent, join point, and
 * calls handleWifiChangedActionEvent.
 */
package com.videogo.add.wificonfig;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoWifiNetConfigActivity$1$AjcClosure1 extends AroundClosure {
    public AutoWifiNetConfigActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        AutoWifiNetConfigActivity$1.handleWifiChangedActionEvent((AutoWifiNetConfigActivity$1)objs[0], (Context)objs[1], (Intent)objs[2], (JoinPoint)objs[3]);
        return null;
    }
}
