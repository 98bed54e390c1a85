/*
 * AspectJ around-closure whose state array holds the activity, the saved-state Bundle and the join
 * point, in that order; run() ignores its own args, passes that state to
 * ShakeActivity.performOnCreate and returns null.
 */
package com.videogo.main;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShakeActivity$CreateClosure extends AroundClosure {
    public ShakeActivity$CreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShakeActivity.performOnCreate((ShakeActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
