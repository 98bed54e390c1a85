/*
 * Wraps the back-button click body as an around-advice closure: run ignores its own argument and
 * calls onBackClick with the listener, view and join point captured at construction.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CatEyeAcquStatusActivity$1$OnClickClosure extends AroundClosure {

    public CatEyeAcquStatusActivity$1$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CatEyeAcquStatusActivity$1.onBackClick((CatEyeAcquStatusActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
