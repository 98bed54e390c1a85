/*
 * Around closure for the "all devices" row click: run unpacks holder, view and join point and
 * calls openDeviceSelection, which starts the device selection page.
 */
package com.videogo.message.filter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageFilterFragment$FilterAllDeviceViewHolder$AjcClosure1 extends AroundClosure
{
    public MessageFilterFragment$FilterAllDeviceViewHolder$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        MessageFilterFragment.FilterAllDeviceViewHolder.openDeviceSelection((MessageFilterFragment.FilterAllDeviceViewHolder)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
