/*
 * Closure the click interceptor runs for the empty-list listener: it unpacks the listener, view
 * and join point stored at construction, calls onContentClick and returns null.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OfflineMessageListActivity$4$AjcClosure1 extends AroundClosure {
    public OfflineMessageListActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OfflineMessageListActivity$4.onContentClick((OfflineMessageListActivity$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
