/*
 * AspectJ around closure for WifiListAdapter.getView: run unboxes the saved position and returns
 * the row built by WifiListAdapter.buildItemView.
 */
package com.videogo.devicesetting.wificonfig;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WifiListAdapter$AjcClosure1 extends AroundClosure {

    public WifiListAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // These indexes follow the array built in getView: adapter, boxed position, convertView,
        // parent, join point.
        return WifiListAdapter.buildItemView((WifiListAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
