/*
 * Around closure for the activity's own click handler: it holds the activity, view and join point,
 * and on proceed it calls SetNoticeVoiceActivity.handleOnClick with them.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNoticeVoiceActivity$AjcClosure1 extends AroundClosure {
    public SetNoticeVoiceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SetNoticeVoiceActivity.handleOnClick((SetNoticeVoiceActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
