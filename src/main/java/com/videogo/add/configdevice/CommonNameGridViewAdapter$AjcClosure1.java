/*
 * Replays the intercepted getView: unpacks the adapter, the boxed position turned back into an
 * int, convertView, parent and join point from state in that order, and returns the view bindView
 * builds.
 */
package com.videogo.add.configdevice;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CommonNameGridViewAdapter$AjcClosure1 extends AroundClosure {
    public CommonNameGridViewAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return CommonNameGridViewAdapter.bindView((CommonNameGridViewAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
