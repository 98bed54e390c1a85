/*
 * Around closure for activity creation: when the device-info interceptor proceeds, run calls
 * handleOnCreate with the stored activity, saved-state bundle and join point.
 */
package com.videogo.personalmanage.personalset;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNoticeVoiceActivity$AjcClosure3 extends AroundClosure {
    public SetNoticeVoiceActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SetNoticeVoiceActivity.handleOnCreate((SetNoticeVoiceActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
