/*
 * Lets the user-action interceptor resume a back-button click: run ignores its arguments and
 * replays the click from state, which holds the listener, view and join point in that order.
 */
package com.videogo.devicesetting.offline;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class W5cOfflineActivity$1$OnClickClosure extends AroundClosure {
    public W5cOfflineActivity$1$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        W5cOfflineActivity$1.proceedOnClick((W5cOfflineActivity$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
