/*
 * Around closure that lets the user-action interceptor run ShareTimeActivity.onClickBody for the
 * activity's own click handler, reading the activity, view and join point from its saved state.
 */
package com.videogo.videoshare.sharetime;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareTimeActivity$OnClickClosure extends AroundClosure {
    public ShareTimeActivity$OnClickClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run (Object[] args) {
        Object[] state = this.state;
        ShareTimeActivity.onClickBody((ShareTimeActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
