/*
 * Carries the activity, saved state and join point of DetectRecordActivity.onCreate to the
 * device-info interceptor. When the interceptor proceeds, run unpacks them in that order and calls
 * runOnCreate.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectRecordActivity$AjcClosure1 extends AroundClosure {

    public DetectRecordActivity$AjcClosure1(Object[] args){
        super(args);
    }
    public Object run(Object[] args){
        Object[] state = (Object[])this.state;
        DetectRecordActivity.runOnCreate((DetectRecordActivity)state[0],(Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
