/*
 * Holds the activity, the clicked view and the join point so the user-action interceptor can
 * proceed into IndustrySelectActivity.handleComplete for clicks on the activity.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IndustrySelectActivity$AjcClosure3 extends AroundClosure {
    public IndustrySelectActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IndustrySelectActivity.handleComplete((IndustrySelectActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
