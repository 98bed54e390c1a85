/*
 * Closure for NewRemindVoiceActivity.onCreate; run passes the activity, saved state and join point
 * from state to onCreateImpl.
 */
package com.videogo.devicemedia.newremindvoice;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewRemindVoiceActivity$AjcClosure1 extends AroundClosure {
    public NewRemindVoiceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewRemindVoiceActivity.onCreateImpl((NewRemindVoiceActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
