/*
 * Holds the back-button listener, the clicked view and the join point as closure state, so the
 * user action interceptor can run the real click handling later by calling run, which forwards
 * them to handleBackClick.
 */
package com.videogo.personalinfo.personinfo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RePhoneNumOneStepActivity$1$AjcClosure1 extends AroundClosure {
    public RePhoneNumOneStepActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RePhoneNumOneStepActivity$1.handleBackClick((RePhoneNumOneStepActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
