/*
 * Around closure for the activity's onCreate: run reads the activity, the saved-state Bundle and
 * the join point from state in onCreate's packing order, then calls
 * SquareMessageActivity.onCreateBody.
 */
package com.videogo.message;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareMessageActivity$AjcClosure1 extends AroundClosure {
    public SquareMessageActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SquareMessageActivity.onCreateBody((SquareMessageActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
