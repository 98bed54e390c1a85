/*
 * AspectJ around-closure that carries ShareDetailActivity's create step to an interceptor and
 * replays it through run.
 */
package com.videogo.videoshare.othershare;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareDetailActivity$AjcClosure1 extends AroundClosure { 
    public ShareDetailActivity$AjcClosure1(Object[] args) { 
        super(args); 
    }
    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state;
        // Slots: activity, saved bundle, join point.
        ShareDetailActivity.performOnCreate((ShareDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
