/*
 * Around-closure that, when run, calls the search listener's openSearch with the listener, clicked
 * view and join point stored in its state array, in that order.
 */
package com.videogo.square;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareActivity$SearchClickListener$OnClickClosure extends AroundClosure {
    public SquareActivity$SearchClickListener$OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object selectStateObject = this.state[0];
        SquareActivity$SearchClickListener.openSearch((SquareActivity$SearchClickListener) selectStateObject, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
