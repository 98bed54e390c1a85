/*
 * AroundClosure that YsUserActionInterceptor runs for clicks handled by the activity itself,
 * calling HomeNotRemindActivity.onRefreshClick with the state captured in onClick.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Auto-generated class by AspectJ
 */
public class HomeNotRemindActivity$AjcClosure3 extends AroundClosure { 

    public HomeNotRemindActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indexes follow the array that onClick builds.
        Object[] state = (Object[])this.state;
        HomeNotRemindActivity.onRefreshClick((HomeNotRemindActivity)state[0], (View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
