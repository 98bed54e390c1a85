/*
 * Around closure whose state holds the activity, the saved-state bundle and the join point. When
 * YsDeviceInfoInterceptor proceeds, run calls VerifyCodeActivity.performOnCreate with them, and
 * that is where the activity's setup actually takes place.
 */
package com.videogo.user.forgotpassword;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeActivity$AjcClosure1 extends AroundClosure {
    public VerifyCodeActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VerifyCodeActivity.performOnCreate((VerifyCodeActivity) state[0], (Bundle) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
