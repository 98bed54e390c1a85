/*
 * AspectJ around closure whose state holds the activity, the clicked view and the join point, in
 * that order; running it from the advice calls handleClick with them.
 */
package com.videogo.videoshare.othershare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RealPlayShareSettingActivity$AjcClosure3 extends AroundClosure {
    public RealPlayShareSettingActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RealPlayShareSettingActivity.handleClick((RealPlayShareSettingActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
