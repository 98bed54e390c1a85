/*
 * AspectJ around-closure that reads listener, view and join point from state indices 0 to 2, in
 * the order VideoTalkActivity$9$1$1.onClick packs them, and runs hideDebugTools.
 */
package com.videogo.videotalk;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoTalkActivity$9$1$1$AjcClosure1 extends AroundClosure {
    public VideoTalkActivity$9$1$1$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] state) {
        VideoTalkActivity$9$1$1.hideDebugTools((VideoTalkActivity$9$1$1) this.state[0],
                (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
