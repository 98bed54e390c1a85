/*
 * Hands a view holder click to an AspectJ around advice. When the advice proceeds, run takes the
 * holder, the clicked view and the join point out of state and calls handleItemClick, then returns
 * null.
 */
package com.videogo.devicesetting.detector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectorBindCameraAdapter$BindCameraViewHolder$OnClickClosure extends AroundClosure {
    public DetectorBindCameraAdapter$BindCameraViewHolder$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The order state[0..2] must match the array that onClick builds.
        DetectorBindCameraAdapter.BindCameraViewHolder.handleItemClick(
                (DetectorBindCameraAdapter.BindCameraViewHolder) state[0],
                (View) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
