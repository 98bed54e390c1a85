/*
 * AspectJ around-closure that keeps the activity, saved state bundle and join point in its state
 * array and calls onCreateBody with them when the interceptor proceeds.
 */
package com.videogo.devicesetting.router;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifiMarketingPicActivity$OnCreateClosure extends AroundClosure {
    public WifiMarketingPicActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WifiMarketingPicActivity.onCreateBody((WifiMarketingPicActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
