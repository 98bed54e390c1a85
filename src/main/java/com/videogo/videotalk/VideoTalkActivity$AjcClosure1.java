/*
 * AspectJ around-closure that reads the activity, saved-state Bundle and join point from state
 * indices 0 to 2 and runs performOnCreate with them.
 */
package com.videogo.videotalk;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoTalkActivity$AjcClosure1 extends AroundClosure {
    public VideoTalkActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] state) {
        VideoTalkActivity.performOnCreate((VideoTalkActivity) this.state[0], (Bundle) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
