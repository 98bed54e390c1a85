/*
 * AspectJ around-closure for the playback broadcast receiver. Its state holds the receiver, the
 * Context, the Intent and the join point, in that order. run casts each slot and calls
 * RemotePlayBackBroadcastReceiver.onReceiveBody. The crash interceptor in onReceive uses it to run
 * the real broadcast handling.
 */
package com.videogo.playback.ui.message;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessagePlayBackActivity$RemotePlayBackBroadcastReceiver$AjcClosure1 extends AroundClosure {
    public MessagePlayBackActivity$RemotePlayBackBroadcastReceiver$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessagePlayBackActivity.RemotePlayBackBroadcastReceiver.onReceiveBody(
                (MessagePlayBackActivity.RemotePlayBackBroadcastReceiver) state[0],
                (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
