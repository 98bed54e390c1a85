/*
 * AspectJ around-closure for row binding. When the recycler-item hook runs it, the closure calls
 * bindGroupItem with the adapter, holder, position and join point taken from its state.
 */
package com.videogo.devicesetting.group;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraGroupActivity$DeviceGroupAdapter$AjcClosure1 extends AroundClosure {
    public CameraGroupActivity$DeviceGroupAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.intValue unboxes the position that onBindViewHolder boxed with
        // Conversions.intObject. Indices 0 to 3 follow that array's order.
        CameraGroupActivity.DeviceGroupAdapter.bindGroupItem((CameraGroupActivity.DeviceGroupAdapter) state[0], (CameraGroupActivity.DeviceGroupAdapter.ViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);

        return null;
    }
}
