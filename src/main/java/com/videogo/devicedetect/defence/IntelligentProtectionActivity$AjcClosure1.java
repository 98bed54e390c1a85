/*
 * Closure that the create interceptor calls to run the activity's onCreate body with the activity,
 * saved state bundle and join point it stored, in that order.
 */
package com.videogo.devicedetect.defence;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IntelligentProtectionActivity$AjcClosure1 extends AroundClosure {
    public IntelligentProtectionActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IntelligentProtectionActivity.onCreate_aroundBody0((IntelligentProtectionActivity)state[0], (Bundle)state[1],
                (JoinPoint)state[2]);
        return null;
    }
}
