/*
 * Holds the activity, its saved-state Bundle and the join point in an array; run unpacks them in
 * that order, calls LeaveMessageDetailActivity.performOnCreate and returns null.
 */
package com.videogo.message.leavemsgdetail;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PerformOnCreateClosure extends AroundClosure {
    public PerformOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        LeaveMessageDetailActivity.performOnCreate((LeaveMessageDetailActivity) closureState[0], (Bundle) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
