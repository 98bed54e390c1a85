/*
 * Closure the click interceptor runs for the retry button: it unpacks the listener, view and join
 * point stored at construction, calls onRetryClick and returns null.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OfflineMessageListActivity$5$AjcClosure1 extends AroundClosure {
    public OfflineMessageListActivity$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OfflineMessageListActivity$5.onRetryClick((OfflineMessageListActivity$5) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
