/*
 * AspectJ around-closure for ListViewAdapter.getView. Its run unboxes the saved position with
 * Conversions.intValue and returns the row view that bindItemView builds from the adapter, convert
 * view, parent and join point.
 */
package com.videogo.playback.ui.local;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListViewAdapter$AjcClosure1 extends AroundClosure {
    public ListViewAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ListViewAdapter.bindItemView((ListViewAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
