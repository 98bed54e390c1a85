package com.videogo.main;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainBroadcastReceiver$AjcClosure1 extends AroundClosure {
    public MainBroadcastReceiver$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    /**
     * state holds the receiver, the context, the intent and the join point in that order, as built
     * in onReceive. This returns null because onReceive is void.
     */
    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        MainBroadcastReceiver.onReceive_aroundBody0((MainBroadcastReceiver) this.state[0], (Context) this.state[1], (Intent) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
