/*
 * Wraps the receiver's onReceive call as an AspectJ around-closure. state holds the receiver, the
 * context, the intent and the join point, in that order, and run unpacks them into
 * LeaveVoiceActivity$2.doOnReceive and returns null.
 */
package com.videogo.message.leavemessage;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveVoiceActivity$2$OnReceiveClosure extends AroundClosure {
    public LeaveVoiceActivity$2$OnReceiveClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LeaveVoiceActivity$2.doOnReceive((LeaveVoiceActivity$2) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
