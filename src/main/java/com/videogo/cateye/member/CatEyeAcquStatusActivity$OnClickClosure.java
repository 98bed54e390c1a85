/*
 * Wraps the activity's click body as an around-advice closure: run ignores its own argument and
 * calls onRetryClick with the activity, view and join point captured at construction.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CatEyeAcquStatusActivity$OnClickClosure extends AroundClosure {

    public CatEyeAcquStatusActivity$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CatEyeAcquStatusActivity.onRetryClick((CatEyeAcquStatusActivity) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
