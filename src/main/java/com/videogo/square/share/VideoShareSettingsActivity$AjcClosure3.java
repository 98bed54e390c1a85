/*
 * AroundClosure for the activity's own clicks: run casts state slots back to activity, view and
 * join point and calls the static onClickAdvice, which dispatches by view id.
 */
package com.videogo.square.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoShareSettingsActivity$AjcClosure3 extends AroundClosure {

    public VideoShareSettingsActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        VideoShareSettingsActivity.onClickAdvice((VideoShareSettingsActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
