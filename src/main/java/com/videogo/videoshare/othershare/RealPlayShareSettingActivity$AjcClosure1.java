/*
 * AspectJ around closure whose state holds the activity, the saved-state bundle and the join
 * point, in that order; running it from the advice calls performOnCreate with them.
 */
package com.videogo.videoshare.othershare;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RealPlayShareSettingActivity$AjcClosure1 extends AroundClosure {
    public RealPlayShareSettingActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RealPlayShareSettingActivity.performOnCreate((RealPlayShareSettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
