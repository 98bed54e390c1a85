/*
 * Wraps the cancel listener, the clicked view and the join point in an AspectJ around closure, so
 * the user-action interceptor can run the real cancel handler when it proceeds.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNoticeVoiceActivity$1$AjcClosure1 extends AroundClosure {
    public SetNoticeVoiceActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SetNoticeVoiceActivity$1.handleOnClick((SetNoticeVoiceActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
