/*
 * Implements an AspectJ around-closure for the activity's click handler: when the user-action
 * interceptor proceeds, it reads the activity, clicked view and join point from its state and
 * calls handleViewClick.
 */
package com.videogo.add.seachDevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SeriesNumSearchActivity$AjcClosure1 extends AroundClosure {
    public SeriesNumSearchActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SeriesNumSearchActivity.handleViewClick((SeriesNumSearchActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
