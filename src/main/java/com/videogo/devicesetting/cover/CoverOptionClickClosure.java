/*
 * Wraps a cover-option click as an AroundClosure; run casts state slots 0 to 2 to the listener,
 * clicked view and join point and forwards them to onCoverOptionClick.
 */
package com.videogo.devicesetting.cover;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CoverOptionClickClosure extends AroundClosure {
    public CoverOptionClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceCoverSettingActivity$3.onCoverOptionClick((DeviceCoverSettingActivity$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
