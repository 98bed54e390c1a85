/*
 * Closure that YsDeviceInfoInterceptor runs for OfflineMessageListActivity.onCreate: it unpacks
 * the activity, saved state and join point stored at construction, calls onCreateBody and returns
 * null.
 */
package com.videogo.message;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OfflineMessageListActivity$AjcClosure1 extends AroundClosure {
    public OfflineMessageListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OfflineMessageListActivity.onCreateBody((OfflineMessageListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
