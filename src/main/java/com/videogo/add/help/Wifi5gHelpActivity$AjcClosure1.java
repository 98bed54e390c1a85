/*
 * Wraps Wifi5gHelpActivity's onCreate body as an around-closure. run takes the activity, the
 * bundle and the join point from its state array and calls performOnCreate.
 */
package com.videogo.add.help;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Wifi5gHelpActivity$AjcClosure1 extends AroundClosure {
    public Wifi5gHelpActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Wifi5gHelpActivity.performOnCreate((Wifi5gHelpActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
