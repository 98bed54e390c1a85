/*
 * Around-closure for a feature row tap: run passes the captured listener, view and join point to
 * FeatureItemClickListener.handleItemClick and returns null.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeatureItemClickClosure extends AroundClosure {
    public FeatureItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        FeatureItemClickListener.handleItemClick((FeatureItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
