/*
 * AroundClosure for the back button: run unpacks listener, view and join point from the state
 * array in slot order and calls VideoShareSettingsActivity$4.goBack, returning null.
 */
package com.videogo.square.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoShareSettingsActivity$4$AjcClosure1 extends AroundClosure {

    public VideoShareSettingsActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        VideoShareSettingsActivity$4.goBack((VideoShareSettingsActivity$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
