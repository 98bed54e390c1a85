/*
 * An AspectJ around closure for binding list rows. Its state array holds the adapter, the holder,
 * the boxed position and the join point. run passes them to DeviceAdapter.bindItemAdvice.
 */
package com.videogo.videoshare.selectdevices;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SelectDeviceActivity$DeviceAdapter$AjcClosure1 extends AroundClosure {
    public SelectDeviceActivity$DeviceAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The position was stored as an object, so Conversions.intValue unboxes it back to an int
        // before the call.
        SelectDeviceActivity.DeviceAdapter.bindItemAdvice((SelectDeviceActivity.DeviceAdapter) state[0], (RecyclerView.ViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
