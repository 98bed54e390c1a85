/*
 * AspectJ around-closure for the headset receiver. It reads receiver, context, intent and join
 * point from state indices 0 to 3, in the order VideoTalkActivity$5.onReceive packs them, and runs
 * handleHeadsetPlug with them.
 */
package com.videogo.videotalk;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoTalkActivity$5$AjcClosure1 extends AroundClosure {
    public VideoTalkActivity$5$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] state) {
        VideoTalkActivity$5.handleHeadsetPlug((VideoTalkActivity$5) this.state[0], (Context) this.state[1],
                (Intent) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
