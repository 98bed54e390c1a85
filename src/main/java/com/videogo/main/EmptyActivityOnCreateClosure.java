/*
 * Around-closure that unpacks the activity, bundle and join point stored at construction, in that
 * order, and runs EmptyActivity.onCreateAndFinish with them; the run arguments are ignored.
 */
package com.videogo.main;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmptyActivityOnCreateClosure extends AroundClosure {
    
    public EmptyActivityOnCreateClosure(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EmptyActivity.onCreateAndFinish((EmptyActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
    
}
