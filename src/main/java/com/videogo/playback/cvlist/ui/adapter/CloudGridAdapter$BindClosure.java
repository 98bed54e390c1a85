/*
 * Holds one onBindViewHolder call of CloudGridAdapter so the interceptor can run bindCloudItem
 * later. The position is unboxed from state[2] and the args parameter is ignored.
 */
package com.videogo.playback.cvlist.ui.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CloudGridAdapter$BindClosure extends AroundClosure {
    public CloudGridAdapter$BindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloudGridAdapter.bindCloudItem((CloudGridAdapter) state[0], (CloudGridAdapter.CloudGridHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
