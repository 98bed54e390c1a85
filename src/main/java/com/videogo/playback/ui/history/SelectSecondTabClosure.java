/*
 * Around-closure for the second tab's click: run passes the captured listener, view and join point
 * to SelectSecondTabListener.selectSecondTab.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectSecondTabClosure extends AroundClosure {
    public SelectSecondTabClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        SelectSecondTabListener.selectSecondTab((SelectSecondTabListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
