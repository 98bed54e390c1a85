package com.videogo.personalinfo.mine;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the real onCreate work. state holds {activity, savedInstanceState, joinPoint}, the order
 * built in PersonalModifyActivity.onCreate.
 */
public class PersonalModifyActivity$AjcClosure1 extends AroundClosure {
    public PersonalModifyActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonalModifyActivity.onCreateBody((PersonalModifyActivity) state[0], (android.os.Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
