/*
 * Aspect closure that, when run, forwards a back-button click to BackButtonListener.handleClick.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackButtonListenerClosure extends AroundClosure {
    public BackButtonListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the state array given at construction; the args passed to run are ignored.
        BackButtonListener.handleClick((BackButtonListener) state[0],(View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
