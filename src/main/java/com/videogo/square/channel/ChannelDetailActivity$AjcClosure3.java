/*
 * Closure for ChannelDetailActivity clicks: run unpacks the activity, view and join point stored
 * at construction, calls onClickBody, ignores its own args and returns null.
 */
package com.videogo.square.channel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelDetailActivity$AjcClosure3 extends AroundClosure {
    public ChannelDetailActivity$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelDetailActivity.onClickBody((ChannelDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
