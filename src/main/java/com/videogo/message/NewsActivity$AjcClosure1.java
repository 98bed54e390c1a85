/*
 * Closure that runs the news activity's real onCreate once the device-info interceptor proceeds;
 * state holds the activity, the saved bundle and the join point, in that order.
 */
package com.videogo.message;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewsActivity$AjcClosure1 extends AroundClosure {
    public NewsActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewsActivity.onCreateBody((NewsActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
