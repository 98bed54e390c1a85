/*
 * AroundClosure for onCreate: run casts state slots back to the activity, saved Bundle and join
 * point and calls the static performOnCreate, which holds the real creation steps.
 */
package com.videogo.square.share;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoShareSettingsActivity$AjcClosure1 extends AroundClosure {

    public VideoShareSettingsActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        VideoShareSettingsActivity.performOnCreate((VideoShareSettingsActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
