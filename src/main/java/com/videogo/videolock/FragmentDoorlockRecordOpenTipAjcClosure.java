/*
 * Holds the listener, view and join point so the user-action interceptor can run the open-service
 * click body later; run unpacks them in stored order.
 */
package com.videogo.videolock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentDoorlockRecordOpenTipAjcClosure extends AroundClosure {
    public FragmentDoorlockRecordOpenTipAjcClosure(Object[] args) {
        super(args);
    }

    // 拦截器放行后执行原始点击逻辑
    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        FragmentDoorlockRecordOpenTipListener.handleClick((FragmentDoorlockRecordOpenTipListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
