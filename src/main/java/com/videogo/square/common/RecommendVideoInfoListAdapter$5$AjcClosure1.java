/*
 * Around closure for the channel header's click. run ignores its argument and calls onItemClicked
 * with the listener, view and join point captured in state, then returns null.
 */
package com.videogo.square.common;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecommendVideoInfoListAdapter$5$AjcClosure1 extends AroundClosure {
    public RecommendVideoInfoListAdapter$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RecommendVideoInfoListAdapter$5.onItemClicked((RecommendVideoInfoListAdapter$5) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
