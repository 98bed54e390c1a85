/*
 * Around-closure for the activity's click handling. run reads the activity, the clicked view and
 * the join point from state, in that order, then calls LeaveVoiceActivity.doOnClick and returns
 * null.
 */
package com.videogo.message.leavemessage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveVoiceActivity$OnClickClosure extends AroundClosure {
    public LeaveVoiceActivity$OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LeaveVoiceActivity.doOnClick((LeaveVoiceActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
