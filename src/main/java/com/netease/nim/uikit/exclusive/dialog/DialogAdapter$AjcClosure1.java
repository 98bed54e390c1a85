/*
 * AspectJ around-closure for DialogAdapter.getView. Its state array holds the adapter, the boxed
 * position, the convert view, the parent and the join point. run unboxes the position and returns
 * the row view built by getView_aroundBody0.
 */
package com.netease.nim.uikit.exclusive.dialog;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DialogAdapter$AjcClosure1 extends AroundClosure {
    public DialogAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DialogAdapter.getView_aroundBody0((DialogAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
