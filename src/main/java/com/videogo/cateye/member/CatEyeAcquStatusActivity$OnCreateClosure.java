/*
 * Wraps the activity's creation body as an around-advice closure: run ignores its own argument and
 * calls onCreateBody with the activity, bundle and join point captured at construction.
 */
package com.videogo.cateye.member;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CatEyeAcquStatusActivity$OnCreateClosure extends AroundClosure {

    public CatEyeAcquStatusActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CatEyeAcquStatusActivity.onCreateBody((CatEyeAcquStatusActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);

        return null;
    }
}
