/*
 * Around-closure holding the receiver, context, intent and join point from
 * AndroidpnReceiver.onReceive; run forwards them to dispatchReceive, ignores its own arguments and
 * returns null.
 */
package com.videogo.androidpn;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnReceiveClosure extends AroundClosure {
    public OnReceiveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AndroidpnReceiver.dispatchReceive((AndroidpnReceiver) this.state[0], (Context) this.state[1], (Intent) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
