/*
 * AspectJ around-closure for onCreate: run unpacks the activity, saved bundle and join point from
 * its stored state, calls onCreateBody and returns null.
 */
package com.videogo.playback.ui.cloudspace;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalCloudActivity$AjcClosure1 extends AroundClosure {
    public PersonalCloudActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonalCloudActivity.onCreateBody((PersonalCloudActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
