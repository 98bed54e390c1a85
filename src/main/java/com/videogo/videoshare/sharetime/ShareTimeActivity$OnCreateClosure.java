/*
 * Around closure through which the device-info interceptor runs ShareTimeActivity.onCreateBody, so
 * the activity's real setup happens only when the aspect proceeds with the saved activity and
 * bundle.
 */
package com.videogo.videoshare.sharetime;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareTimeActivity$OnCreateClosure extends AroundClosure {
    public ShareTimeActivity$OnCreateClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run (Object[] args) {
        Object[] state = this.state;
        ShareTimeActivity.onCreateBody((ShareTimeActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
