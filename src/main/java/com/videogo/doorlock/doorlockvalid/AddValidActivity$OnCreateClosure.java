/*
 * AspectJ around closure that lets the device-info interceptor run the activity's real creation:
 * run unpacks activity, saved state and join point and calls performOnCreate.
 */
package com.videogo.doorlock.doorlockvalid;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddValidActivity$OnCreateClosure extends AroundClosure {
    public AddValidActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AddValidActivity.performOnCreate((AddValidActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
