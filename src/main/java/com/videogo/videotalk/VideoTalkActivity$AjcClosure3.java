/*
 * AspectJ around-closure that reads the activity, clicked view and join point from state indices 0
 * to 2 and runs performOnClick with them.
 */
package com.videogo.videotalk;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoTalkActivity$AjcClosure3 extends AroundClosure {
    public VideoTalkActivity$AjcClosure3(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] state) {
        VideoTalkActivity.performOnClick((VideoTalkActivity) this.state[0], (View) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
