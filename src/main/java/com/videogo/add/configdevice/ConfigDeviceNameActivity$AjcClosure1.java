/*
 * AspectJ around closure for onCreate: when the interceptor proceeds, run unpacks the activity,
 * bundle and join point from its state and calls performOnCreate.
 */
package com.videogo.add.configdevice;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigDeviceNameActivity$AjcClosure1 extends AroundClosure
{

    
    public ConfigDeviceNameActivity$AjcClosure1(Object[] closureState)
    {
        super(closureState);
    }

    public Object run(Object[] args)
    {
        Object result;
        Object stateArray[];
        stateArray = state;
        result = null;
        // The state indexes must match the args array built in ConfigDeviceNameActivity.onCreate:
        // activity, bundle, join point.
        ConfigDeviceNameActivity.performOnCreate((ConfigDeviceNameActivity)stateArray[0], (Bundle)stateArray[1], (JoinPoint)stateArray[2]);
        return result;
    }
}
