/*
 * AspectJ around-closure for the activity's onCreate: run unpacks {activity, saved-state bundle,
 * join point} and calls LeaveMessageDetailActivity.onCreateInternal, returning null because
 * onCreate is void.
 */
package com.videogo.videoshare.leavemessagedeatil;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageDetailActivity$AjcClosure1 extends AroundClosure {
    public LeaveMessageDetailActivity$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LeaveMessageDetailActivity.onCreateInternal(((LeaveMessageDetailActivity)state[0]), ((Bundle)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
