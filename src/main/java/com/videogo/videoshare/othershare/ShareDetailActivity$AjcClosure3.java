/*
 * AspectJ around-closure that carries ShareDetailActivity's own click handling to an interceptor
 * and replays it through run.
 */
package com.videogo.videoshare.othershare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareDetailActivity$AjcClosure3 extends AroundClosure {
    public ShareDetailActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots: activity, clicked view, join point.
        ShareDetailActivity.performOnClick((ShareDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
