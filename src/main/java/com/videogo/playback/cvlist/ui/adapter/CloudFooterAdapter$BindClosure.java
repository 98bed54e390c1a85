/*
 * Holds one onBindViewHolder call of CloudFooterAdapter so the interceptor can run bindTipText
 * later. run unboxes the position from state[2] with Conversions.intValue and ignores its own args
 * parameter.
 */
package com.videogo.playback.cvlist.ui.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CloudFooterAdapter$BindClosure extends AroundClosure {
    public CloudFooterAdapter$BindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloudFooterAdapter.bindTipText((CloudFooterAdapter) state[0], (CloudFooterAdapter.CloudFooterHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
