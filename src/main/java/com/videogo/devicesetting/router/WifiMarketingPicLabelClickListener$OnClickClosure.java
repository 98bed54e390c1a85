/*
 * AspectJ around-closure that keeps the label click listener, clicked view and join point in its
 * state array and calls onClickBody with them when the interceptor proceeds.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifiMarketingPicLabelClickListener$OnClickClosure extends AroundClosure {
    public WifiMarketingPicLabelClickListener$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WifiMarketingPicLabelClickListener.onClickBody((WifiMarketingPicLabelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
