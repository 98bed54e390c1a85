/*
 * AspectJ around closure for the back-button click: when the interceptor proceeds, run unpacks the
 * listener, view and join point from its state and calls handleClick.
 */
package com.videogo.add.configdevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigDeviceNameActivity$2$AjcClosure1 extends AroundClosure
{

    
    public ConfigDeviceNameActivity$2$AjcClosure1(Object[] closureState)
    {
        super(closureState);
    }

    public Object run(Object[] args)
    {
        Object result;
        Object stateArray[];
        stateArray = state;
        result = null;
        // The state indexes must match the array built in ConfigDeviceNameActivity$2.onClick:
        // listener, view, join point.
        ConfigDeviceNameActivity$2.handleClick((ConfigDeviceNameActivity$2)stateArray[0], (View)stateArray[1], (JoinPoint)stateArray[2]);
        return result;
    }
}
