/*
 * Lets the interceptor's around advice run a mode-row click. run ignores params, passes the stored
 * listener, tapped view and join point to ModeToggleClickListener._aroundBody2, and returns null.
 */
package com.videogo.personalmanage.personalabout.play;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Runs the body of {@link ModeToggleClickListener#onClick(View)} for the around advice. */
public class ModeToggleClosure extends AroundClosure {

    public ModeToggleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {

        Object[] state = this.state;
        ModeToggleClickListener._aroundBody2((ModeToggleClickListener) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
