package com.videogo.videotalk;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks listener, view and join point in the order its onClick packs them, then runs
 * answerCall_aroundBody0.
 */
public class VideoTalkActivity$OperationManager$1$AjcClosure1 extends AroundClosure {
    public VideoTalkActivity$OperationManager$1$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] state) {
        VideoTalkActivity$OperationManager$1.answerCall_aroundBody0((VideoTalkActivity$OperationManager$1) this.state[0],
                (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
