/*
 * When CrashInterceptor's broadcast advice proceeds, this closure unpacks the receiver, context,
 * intent and join point from its stored state, in that order. It then calls
 * PlaybackBroadcastReceiver.handleRingerModeChanged, which acts only on ringer-mode changes.
 */
package com.videogo.playback.ui.core;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlaybackView$PlaybackBroadcastReceiver$AjcClosure1 extends AroundClosure {
    public PlaybackView$PlaybackBroadcastReceiver$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PlaybackView.PlaybackBroadcastReceiver.handleRingerModeChanged((PlaybackView.PlaybackBroadcastReceiver) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
