/*
 * Hands the binding of one adapter row to an AspectJ around advice. When the advice proceeds, run
 * takes the adapter, holder, position and join point out of state and calls bindItemView.
 */
package com.videogo.devicesetting.detector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DetectorBindCameraAdapter$BindItemClosure extends AroundClosure {
    public DetectorBindCameraAdapter$BindItemClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The position arrives boxed by Conversions.intObject in onBindViewHolder and is unboxed
        // here.
        DetectorBindCameraAdapter.bindItemView(
                (DetectorBindCameraAdapter) state[0],
                (DetectorBindCameraAdapter.BindCameraViewHolder) state[1],
                Conversions.intValue(state[2]),
                (JoinPoint) state[3]
        );
        return null;
    }
}
