/*
 * Around closure for LandeviceAdapter.getView. run unpacks the adapter, the boxed position, the
 * convert view, the parent and the join point. It unboxes the position with Conversions.intValue
 * and returns the row view built by getViewBody.
 */
package com.videogo.add.personal.landevice;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LandeviceAdapter$AjcClosure1 extends AroundClosure {
    public LandeviceAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        return LandeviceAdapter.getViewBody((LandeviceAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
