/*
 * Packages the click handler's body as an AspectJ around closure, so an interceptor can run it
 * later.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudFileItemClickListener$AjcClosure1 extends AroundClosure {
    public CloudFileItemClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        // The state order must match the array built in onClick: the listener, the view, then the
        // join point.
        CloudFileItemClickListener.onClickBody((CloudFileItemClickListener) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
