/*
 * Closure the click interceptor runs for the title-bar back button: run ignores its argument,
 * unpacks the listener, view and join point stored at construction, calls onBackClick and returns
 * null.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OfflineMessageListActivity$1$AjcClosure1 extends AroundClosure {
    public OfflineMessageListActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OfflineMessageListActivity$1.onBackClick((OfflineMessageListActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
