/*
 * Holds an item click's arguments for the interceptor's around advice. run unboxes position and id
 * with Conversions and calls handleItemClick, so state must keep the order listener, parent, view,
 * position, id, join point.
 */
package com.videogo.ysmp.widget;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SelectMenuDialog$2$OnItemClickClosure extends AroundClosure {
    public SelectMenuDialog$2$OnItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectMenuDialog$2.handleItemClick((SelectMenuDialog$2) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
