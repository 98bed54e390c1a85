/*
 * Closure given to the activity-create interceptor. Its run takes activity, saved-state bundle and
 * join point from state slots 0 to 2 and calls setUpActivity, which does the real onCreate work.
 */
package com.videogo.cateye.member;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonDetectActivity$AjcClosure1 extends AroundClosure {
    public PersonDetectActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PersonDetectActivity.setUpActivity((PersonDetectActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
