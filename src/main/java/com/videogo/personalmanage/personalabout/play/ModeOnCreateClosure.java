/*
 * Lets the interceptor's around advice run the mode screen's onCreate body. run ignores params,
 * passes the stored activity, saved state and join point to PlaySettingModeActivity._aroundBody0,
 * and returns null.
 */
package com.videogo.personalmanage.personalabout.play;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Runs the body of {@link PlaySettingModeActivity#onCreate(Bundle)} for the around advice. */
public class ModeOnCreateClosure extends AroundClosure {

    public ModeOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {

        Object[] state = this.state;
        PlaySettingModeActivity._aroundBody0((PlaySettingModeActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);

        return null;
    }
}
