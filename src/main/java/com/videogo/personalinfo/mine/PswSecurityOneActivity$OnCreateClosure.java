/*
 * Adapts the AspectJ AroundClosure interface so that calling run on the closure executes
 * PswSecurityOneActivity.onCreateBody.
 */
package com.videogo.personalinfo.mine;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PswSecurityOneActivity$OnCreateClosure extends AroundClosure {
    public PswSecurityOneActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots hold the activity, the saved Bundle and the JoinPoint, in the order onCreate packs
        // them.
        Object[] state = this.state;
        PswSecurityOneActivity.onCreateBody((PswSecurityOneActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
