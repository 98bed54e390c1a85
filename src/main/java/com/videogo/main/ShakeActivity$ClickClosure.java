/*
 * AspectJ around-closure whose state array holds the activity, the clicked view and the join
 * point, in that order; run() ignores its own args, passes that state to
 * ShakeActivity.performOnClick and returns null.
 */
package com.videogo.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShakeActivity$ClickClosure extends AroundClosure {
    public ShakeActivity$ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShakeActivity.performOnClick((ShakeActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
