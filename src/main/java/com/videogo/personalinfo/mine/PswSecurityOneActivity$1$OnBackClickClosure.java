/*
 * Adapts the AspectJ AroundClosure interface so that calling run on the closure invokes
 * PswSecurityOneActivity$1.onBackClick.
 */
package com.videogo.personalinfo.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PswSecurityOneActivity$1$OnBackClickClosure extends AroundClosure {
    public PswSecurityOneActivity$1$OnBackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state slots are read in the order the listener builds them: the listener at 0, the
        // clicked View at 1, the JoinPoint at 2. The args parameter is ignored and null is
        // returned because the target is void.
        Object[] state = this.state;
        PswSecurityOneActivity$1.onBackClick((PswSecurityOneActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
