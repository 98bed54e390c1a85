/*
 * Carries getView's arguments for the interceptor; run unboxes the position and calls getViewImpl
 * with the stored adapter, convertView, parent and JoinPoint, returning the row view.
 */
package com.videogo.add.apconfig;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WifilistAdapterGetViewClosure extends AroundClosure {
    public WifilistAdapterGetViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return WifilistAdapter.getViewImpl((WifilistAdapter)state[0], Conversions.intValue(state[1]), (View)state[2], (ViewGroup)state[3], (JoinPoint)state[4]);
    }
}
