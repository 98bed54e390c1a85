/*
 * AspectJ around-closure whose state holds the activity, the clicked view and the join point, in
 * that order. run unpacks them and calls MessagePlayBackActivity.onClickBody, so the user action
 * interceptor can go on into the id dispatch.
 */
package com.videogo.playback.ui.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessagePlayBackActivity$AjcClosure3 extends AroundClosure {
    public MessagePlayBackActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessagePlayBackActivity.onClickBody(
                (MessagePlayBackActivity) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
