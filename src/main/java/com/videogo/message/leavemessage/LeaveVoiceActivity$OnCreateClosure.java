/*
 * Around-closure for activity creation. run reads the activity, the saved-state Bundle and the
 * join point from state, in that order, then calls LeaveVoiceActivity.doOnCreate and returns null.
 */
package com.videogo.message.leavemessage;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveVoiceActivity$OnCreateClosure extends AroundClosure {
    public LeaveVoiceActivity$OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LeaveVoiceActivity.doOnCreate((LeaveVoiceActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
