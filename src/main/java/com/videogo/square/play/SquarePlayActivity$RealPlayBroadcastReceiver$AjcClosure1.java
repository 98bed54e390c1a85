/*
 * Closure for the activity's broadcast receiver: run unpacks the receiver, context, intent and
 * join point from state indexes zero to three, calls the static receive implementation and returns
 * null.
 */
package com.videogo.square.play;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquarePlayActivity$RealPlayBroadcastReceiver$AjcClosure1 extends AroundClosure
{
    public SquarePlayActivity$RealPlayBroadcastReceiver$AjcClosure1(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        final Object[] state = this.state;
        SquarePlayActivity.RealPlayBroadcastReceiver.onReceiveImpl((SquarePlayActivity.RealPlayBroadcastReceiver)state[0], (Context)state[1], (Intent)state[2], (JoinPoint)state[3]);
        return null;
    }
}
