/*
 * Wraps the click arguments as an AspectJ around closure; running it unpacks the plug, view and
 * join point and passes them to handleShareClick.
 */
package com.videogo.playback.ui.timeslice.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
  * 点击分享闭包埋点
  */
public class ShareClickClosure extends AroundClosure{

    public ShareClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        // state is the args array built in onClick, in the order plug, view, join point.
        Object[] state = this.state;
        ShareBusinessPlug.handleShareClick((ShareBusinessPlug) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
