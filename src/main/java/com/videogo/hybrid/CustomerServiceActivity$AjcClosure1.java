/*
 * Wraps the activity, its saved-state bundle and the join point as AspectJ around-closure state,
 * so the advice can let the activity's creation proceed through run.
 */
package com.videogo.hybrid;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomerServiceActivity$AjcClosure1 extends AroundClosure {
    public CustomerServiceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run ignores its argument and reads the state in the order activity, bundle, join point,
        // which is the order of the array built in onCreate.
        CustomerServiceActivity.onCreateAdvice((CustomerServiceActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
