/*
 * Around-closure for a filter row tap: run passes the captured listener, view and join point to
 * FilterItemClickListener.handleItemClick.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterItemClickClosure extends AroundClosure {
    public FilterItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        FilterItemClickListener.handleItemClick((FilterItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
