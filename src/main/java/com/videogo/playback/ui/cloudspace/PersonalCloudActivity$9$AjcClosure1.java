/*
 * AspectJ around-closure for the title bar's back-button click: run unpacks the listener, view and
 * join point from its stored state, calls onClickBody and returns null.
 */
package com.videogo.playback.ui.cloudspace;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalCloudActivity$9$AjcClosure1 extends AroundClosure {
    public PersonalCloudActivity$9$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonalCloudActivity$9.onClickBody((PersonalCloudActivity$9) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
