/*
 * Wraps a back-button click as an AroundClosure whose state array holds the listener, the clicked
 * view and the join point, in that order, and forwards them to onBackClick.
 */
package com.videogo.devicesetting.cover;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceCoverSettingActivity$1.onBackClick((DeviceCoverSettingActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
