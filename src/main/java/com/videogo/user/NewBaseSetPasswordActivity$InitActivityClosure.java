/*
 * Around closure for onCreate: run casts the stored state back to the activity, bundle and join
 * point, in onCreate's packing order, and calls NewBaseSetPasswordActivity.initActivity.
 */
package com.videogo.user;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewBaseSetPasswordActivity$InitActivityClosure extends AroundClosure {
    public NewBaseSetPasswordActivity$InitActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewBaseSetPasswordActivity.initActivity((NewBaseSetPasswordActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
