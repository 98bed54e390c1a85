/*
 * When its run method is invoked, calls ResetIntroduceActivity$2.performOnClick with the listener,
 * the clicked view and the join point held in state, in that order.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetIntroduceActivity$2$AjcClosure1 extends AroundClosure {
    public ResetIntroduceActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ResetIntroduceActivity$2.performOnClick((ResetIntroduceActivity$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
