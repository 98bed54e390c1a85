/*
 * AspectJ around-closure whose state holds the activity, the saved instance Bundle and the join
 * point, in that order. run unpacks them and calls MessagePlayBackActivity.onCreateBody, so the
 * device info interceptor can go on into the real creation work.
 */
package com.videogo.playback.ui.message;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessagePlayBackActivity$AjcClosure1 extends AroundClosure {
    public MessagePlayBackActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessagePlayBackActivity.onCreateBody(
                (MessagePlayBackActivity) state[0],
                (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
