/*
 * Lets an interceptor run the click handler later: run() unpacks the state array as listener,
 * clicked view and join point, in that order, calls handleClick and returns null.
 */
package com.videogo.devicesetting.storage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DiskItemRecyclerViewAdapter$4$AjcClosure1 extends AroundClosure {
    public DiskItemRecyclerViewAdapter$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DiskItemRecyclerViewAdapter$4.handleClick((DiskItemRecyclerViewAdapter$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
