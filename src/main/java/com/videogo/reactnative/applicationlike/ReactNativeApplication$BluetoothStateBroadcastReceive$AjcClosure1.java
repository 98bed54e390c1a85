/*
 * AspectJ around-closure for the Bluetooth receiver: its state array carries the call's arguments,
 * and run unpacks them to run the real receive logic.
 */
package com.videogo.reactnative.applicationlike;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReactNativeApplication$BluetoothStateBroadcastReceive$AjcClosure1 extends AroundClosure {
    public ReactNativeApplication$BluetoothStateBroadcastReceive$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Indexes 0 to 3 must match the array built in onReceive: receiver, context, intent, join
        // point. Null is returned because the handler is void.
        ReactNativeApplication.BluetoothStateBroadcastReceive.handleStateChange((com.videogo.reactnative.applicationlike.ReactNativeApplication.BluetoothStateBroadcastReceive) objArr2[0], (Context) objArr2[1], (Intent) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
