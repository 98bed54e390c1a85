/*
 * Runs the channel grid adapter's getView body for the AspectJ user-action interceptor. The
 * adapter packs its getView arguments into an Object array, and run unpacks them by index and
 * returns the cell that buildView makes.
 */
package com.videogo.square;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelDiscoveryActivity$ChannelAdapter$GetViewClosure extends AroundClosure {
    public ChannelDiscoveryActivity$ChannelAdapter$GetViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelDiscoveryActivity.ChannelAdapter adapter = (ChannelDiscoveryActivity.ChannelAdapter) state[0];
        // The position was boxed with Conversions.intObject by the adapter and is unboxed the same
        // way here.
        int position = Conversions.intValue(state[1]);
        View convertView = (View) state[2];
        ViewGroup parent = (ViewGroup) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        return ChannelDiscoveryActivity.ChannelAdapter.buildView(adapter, position, convertView,
                parent, joinPoint);
    }
}
