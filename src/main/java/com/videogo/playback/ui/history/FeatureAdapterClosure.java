/*
 * AspectJ around-closure for a feature row bind. run unpacks the adapter, the holder, the boxed
 * position (turned back into an int by Conversions.intValue) and the join point from state, and
 * passes them to FeatureAdapter.bindItemView.
 */
package com.videogo.playback.ui.history;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FeatureAdapterClosure extends AroundClosure {
    public FeatureAdapterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        DeviceFilterPopupView.DeviceFeaturePage.FeatureAdapter.bindItemView((DeviceFilterPopupView.DeviceFeaturePage.FeatureAdapter) state[0], (DeviceFilterPopupView.DeviceFeaturePage.FeatureItemVH) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
