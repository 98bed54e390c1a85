/*
 * AspectJ around-closure that reads the inner listener, view and join point from state indices 0
 * to 2, in the order DebugToolsClickListener.onClick packs them, and runs handleDebugToolClick
 * with them.
 */
package com.videogo.videotalk;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoTalkActivity$9$1$DebugToolsClickListener$AjcClosure1 extends AroundClosure {
    public VideoTalkActivity$9$1$DebugToolsClickListener$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] state) {
        VideoTalkActivity$9$1.DebugToolsClickListener.handleDebugToolClick(
                (VideoTalkActivity$9$1.DebugToolsClickListener) this.state[0], (View) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
