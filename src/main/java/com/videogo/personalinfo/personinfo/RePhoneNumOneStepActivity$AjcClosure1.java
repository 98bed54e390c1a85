/*
 * Holds the activity, its saved state and the join point as closure state, so the device info
 * interceptor can run the real creation later by calling run, which forwards them to initActivity.
 */
package com.videogo.personalinfo.personinfo;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RePhoneNumOneStepActivity$AjcClosure1 extends AroundClosure {
    public RePhoneNumOneStepActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RePhoneNumOneStepActivity.initActivity((RePhoneNumOneStepActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
