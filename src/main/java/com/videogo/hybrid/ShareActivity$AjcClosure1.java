/*
 * AspectJ around closure that holds the activity, the saved-state Bundle and the join point in its
 * state array; when the aspect proceeds, it runs ShareActivity's real onCreate body with them.
 */
package com.videogo.hybrid;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareActivity$AjcClosure1 extends AroundClosure {
    public ShareActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareActivity.onCreateBody((ShareActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
