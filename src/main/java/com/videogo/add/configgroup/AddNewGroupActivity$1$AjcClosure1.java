/*
 * Closure that the user action interceptor runs to carry out the back click body, using state
 * saved at click time.
 */
package com.videogo.add.configgroup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddNewGroupActivity$1$AjcClosure1 extends AroundClosure {
    public AddNewGroupActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are cast in the order onClick fills them (listener, view, join point), so any
        // other order would fail these casts.
        AddNewGroupActivity$1.onBackClickBody((AddNewGroupActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
