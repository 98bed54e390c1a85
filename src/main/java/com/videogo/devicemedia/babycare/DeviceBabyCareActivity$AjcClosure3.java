/*
 * Holds the activity, the tapped view and the join point, and hands them to handleBabyCareClick
 * when the user-action interceptor runs this closure. It returns null because onClick returns
 * nothing.
 */
package com.videogo.devicemedia.babycare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceBabyCareActivity$AjcClosure3 extends AroundClosure {
    public DeviceBabyCareActivity$AjcClosure3(Object[] arguments) {
        super(arguments);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        DeviceBabyCareActivity.handleBabyCareClick((DeviceBabyCareActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
