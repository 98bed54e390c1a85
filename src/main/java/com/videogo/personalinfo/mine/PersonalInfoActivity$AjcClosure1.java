/*
 * Wraps the onCreate body as an AspectJ around closure: the state array holds the activity, the
 * saved-state Bundle and the join point, and run passes them to onCreateBody.
 */
package com.videogo.personalinfo.mine;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalInfoActivity$AjcClosure1 extends AroundClosure {
    public PersonalInfoActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        PersonalInfoActivity.onCreateBody((PersonalInfoActivity) closureState[0], (Bundle) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
