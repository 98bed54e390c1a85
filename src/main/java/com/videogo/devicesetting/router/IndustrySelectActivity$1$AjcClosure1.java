/*
 * Carries the back-button listener, the clicked view and the join point so the user-action
 * interceptor can proceed into IndustrySelectActivity$1.handleBackClick.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IndustrySelectActivity$1$AjcClosure1 extends AroundClosure {
    public IndustrySelectActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IndustrySelectActivity$1.handleBackClick((IndustrySelectActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
