/*
 * Around closure that takes the activity, saved-state bundle and join point stored by onCreate and
 * runs onCreate_aroundBody0, the activity's creation body.
 */
package com.videogo.message;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageListActivity$AjcClosure1 extends AroundClosure {
    public LeaveMessageListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LeaveMessageListActivity.onCreate_aroundBody0((LeaveMessageListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
