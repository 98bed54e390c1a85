/*
 * Closure whose run unpacks the stored state array (listener, view, join point) and calls
 * hangUp_aroundBody0 with it. run ignores its own argument and always returns null.
 */
package com.videogo.videotalk;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoTalkActivity$OperationManager$2$AjcClosure1 extends AroundClosure
{

    @Override
    public Object run(Object args[])
    {
        Object state[] = this.state;
        VideoTalkActivity$OperationManager$2.hangUp_aroundBody0((VideoTalkActivity$OperationManager$2)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }

    public VideoTalkActivity$OperationManager$2$AjcClosure1(Object args[])
    {
        super(args);
    }
}
