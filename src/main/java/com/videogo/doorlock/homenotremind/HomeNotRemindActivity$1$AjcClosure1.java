/*
 * AroundClosure that YsUserActionInterceptor runs to carry out a back-button click by calling
 * HomeNotRemindActivity$1.onBackClick with the state captured at click time.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Auto-generated class by AspectJ
 */
public class HomeNotRemindActivity$1$AjcClosure1 extends AroundClosure { 

    public HomeNotRemindActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Unpacks the array that onClick builds: the listener, the clicked view and the join
        // point, in that order.
        Object[] state = (Object[])this.state;
        HomeNotRemindActivity$1.onBackClick((HomeNotRemindActivity$1)state[0], (View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
