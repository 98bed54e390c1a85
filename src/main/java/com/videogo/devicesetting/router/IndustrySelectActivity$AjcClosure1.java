/*
 * Holds the activity, the saved-state bundle and the join point so the device-info interceptor can
 * proceed into IndustrySelectActivity.handleCreate, which does the actual screen setup.
 */
package com.videogo.devicesetting.router;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IndustrySelectActivity$AjcClosure1 extends AroundClosure {
    public IndustrySelectActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IndustrySelectActivity.handleCreate((IndustrySelectActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
