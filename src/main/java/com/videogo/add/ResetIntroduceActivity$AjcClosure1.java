/*
 * When its run method is invoked, calls ResetIntroduceActivity.performOnCreate with the activity,
 * the saved-state Bundle and the join point held in state, in that order.
 */
package com.videogo.add;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetIntroduceActivity$AjcClosure1 extends AroundClosure {
    public ResetIntroduceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ResetIntroduceActivity.performOnCreate((ResetIntroduceActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
