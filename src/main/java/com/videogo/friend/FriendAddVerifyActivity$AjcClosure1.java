/*
 * An AspectJ around-closure for onCreate. When YsDeviceInfoInterceptor runs it, it unpacks the
 * activity, saved-state Bundle and join point and calls FriendAddVerifyActivity.initActivity.
 */
package com.videogo.friend;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendAddVerifyActivity$AjcClosure1 extends AroundClosure {
    public FriendAddVerifyActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order (activity, bundle, join point) is fixed by the array built in
        // FriendAddVerifyActivity.onCreate.
        Object[] state = this.state;
        FriendAddVerifyActivity.initActivity((FriendAddVerifyActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
