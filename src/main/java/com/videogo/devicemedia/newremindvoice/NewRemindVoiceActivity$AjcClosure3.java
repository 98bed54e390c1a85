/*
 * Closure for NewRemindVoiceActivity.onClick; run passes the activity, clicked view and join point
 * from state to onClickImpl.
 */
package com.videogo.devicemedia.newremindvoice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewRemindVoiceActivity$AjcClosure3 extends AroundClosure {
    public NewRemindVoiceActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewRemindVoiceActivity.onClickImpl((NewRemindVoiceActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
