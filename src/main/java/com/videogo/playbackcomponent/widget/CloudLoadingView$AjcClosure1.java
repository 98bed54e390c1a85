/*
 * Closure that unpacks the CloudLoadingView, the tapped View and the join point from its state
 * array and calls CloudLoadingView.onClick_aroundBody0 with them when the interceptor runs it.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudLoadingView$AjcClosure1 extends AroundClosure {
    public CloudLoadingView$AjcClosure1(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloudLoadingView.onClick_aroundBody0((CloudLoadingView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
