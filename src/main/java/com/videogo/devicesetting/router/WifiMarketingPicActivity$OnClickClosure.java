/*
 * AspectJ around-closure that keeps the activity, clicked view and join point in its state array
 * and calls onClickBody with them when the interceptor proceeds.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifiMarketingPicActivity$OnClickClosure extends AroundClosure {
    public WifiMarketingPicActivity$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WifiMarketingPicActivity.onClickBody((WifiMarketingPicActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
