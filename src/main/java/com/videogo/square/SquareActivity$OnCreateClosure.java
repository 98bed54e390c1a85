/*
 * Around-closure that runs initActivity, the real creation body, with the activity, saved-state
 * bundle and join point captured in its state array.
 */
package com.videogo.square;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareActivity$OnCreateClosure extends AroundClosure {
    public SquareActivity$OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object selectStateObject = this.state[0];
        SquareActivity.initActivity((SquareActivity) selectStateObject, (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
