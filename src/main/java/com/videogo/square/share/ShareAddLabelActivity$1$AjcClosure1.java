/*
 * Holds the back listener, the clicked view and the join point, and when run it calls the
 * listener's real click body.
 */
package com.videogo.square.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareAddLabelActivity$1$AjcClosure1 extends AroundClosure{
    public   ShareAddLabelActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored. The state order (listener, view, join point) must
        // match the array built in onClick.
        Object[] state = (Object[])this.state;
        ShareAddLabelActivity$1.onBackClickBody((ShareAddLabelActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
