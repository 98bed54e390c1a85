/*
 * Carries the arguments of CloudHourAdapter.onBindViewHolder to the user-action interceptor as a
 * closure. When the interceptor proceeds, run unpacks them and calls runOnBindViewHolder.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CloudHourAdapter$AjcClosure1 extends AroundClosure {

    public CloudHourAdapter$AjcClosure1(Object[] args){
        super(args);
    }
    public Object run(Object[] args){
        Object[] state = (Object[])this.state;
        // The indexes must match the array built in onBindViewHolder: adapter, holder, boxed
        // position, join point.
        CloudHourAdapter.runOnBindViewHolder((CloudHourAdapter)state[0],(CloudHourAdapter.CloudHourHolder)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
