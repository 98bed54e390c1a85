/*
 * Holds the confirm listener, the clicked view and the join point, and when run it calls the
 * listener's confirm body.
 */
package com.videogo.square.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareAddLabelActivity$2$AjcClosure1 extends AroundClosure {
    public ShareAddLabelActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run argument is unused. Index 0 is the listener, 1 the view and 2 the join point, in
        // that fixed order.
        Object[] state = (Object[])this.state;
        ShareAddLabelActivity$2.onConfirmClickBody((ShareAddLabelActivity$2)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
