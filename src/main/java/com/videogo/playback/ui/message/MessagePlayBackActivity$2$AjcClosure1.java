/*
 * AspectJ around-closure whose state holds the listener, the clicked view and the join point, in
 * that order; run casts each slot and calls MessagePlayBackActivity$2.onClickBody, so the
 * interceptor can go on into the real click handling.
 */
package com.videogo.playback.ui.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessagePlayBackActivity$2$AjcClosure1 extends AroundClosure {
    public MessagePlayBackActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessagePlayBackActivity$2.onClickBody(
                (MessagePlayBackActivity$2) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
