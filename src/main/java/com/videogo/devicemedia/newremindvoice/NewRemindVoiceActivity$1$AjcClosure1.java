/*
 * Closure given to YsUserActionInterceptor by NewRemindVoiceActivity$1.onClick; run takes the
 * listener, view and join point from state and calls backClickImpl.
 */
package com.videogo.devicemedia.newremindvoice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewRemindVoiceActivity$1$AjcClosure1 extends AroundClosure {
    public NewRemindVoiceActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewRemindVoiceActivity$1.backClickImpl((NewRemindVoiceActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
