/*
 * Around closure for the password-field click: run casts the stored listener, view and join point
 * back, in the order onClick packed them, and calls
 * NewBaseSetPasswordActivity$1.trackPasswordClick.
 */
package com.videogo.user;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewBaseSetPasswordActivity$1$TrackPasswordClickClosure extends AroundClosure {
    public NewBaseSetPasswordActivity$1$TrackPasswordClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewBaseSetPasswordActivity$1.trackPasswordClick((NewBaseSetPasswordActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
