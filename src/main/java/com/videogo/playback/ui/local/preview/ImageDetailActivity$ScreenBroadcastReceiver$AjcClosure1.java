/*
 * Closure for the screen broadcast receiver: run takes four state slots, in order the receiver,
 * the Context, the Intent and the join point, and calls handleReceive with them, returning null.
 */
package com.videogo.playback.ui.local.preview;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageDetailActivity$ScreenBroadcastReceiver$AjcClosure1 extends AroundClosure {
    public ImageDetailActivity$ScreenBroadcastReceiver$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageDetailActivity.ScreenBroadcastReceiver.handleReceive((ImageDetailActivity.ScreenBroadcastReceiver) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
