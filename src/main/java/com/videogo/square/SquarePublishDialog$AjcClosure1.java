/*
 * Wraps a dialog click for the interceptor's around-advice: the state array holds the dialog, the
 * clicked view and the join point, and run forwards them to handleClick.
 */
package com.videogo.square;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquarePublishDialog$AjcClosure1 extends AroundClosure {
    public SquarePublishDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] state = this.state;
        SquarePublishDialog.handleClick((SquarePublishDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
