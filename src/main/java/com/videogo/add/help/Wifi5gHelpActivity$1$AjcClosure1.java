/*
 * Wraps the help screen's back-button click body as an around-closure. run takes the listener, the
 * view and the join point from its state array and calls handleBackClick.
 */
package com.videogo.add.help;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Wifi5gHelpActivity$1$AjcClosure1 extends AroundClosure {
    public Wifi5gHelpActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Wifi5gHelpActivity$1.handleBackClick((Wifi5gHelpActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
