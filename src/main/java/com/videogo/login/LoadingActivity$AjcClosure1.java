/*
 * Lets an around advice run the deferred onCreate work: run forwards the activity, saved bundle
 * and join point held in state to LoadingActivity.onCreateBody.
 */
package com.videogo.login;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadingActivity$AjcClosure1 extends AroundClosure {
    public LoadingActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The indexes must match the array built in LoadingActivity.onCreate (0 activity, 1
        // bundle, 2 join point), or the casts fail.
        LoadingActivity.onCreateBody((LoadingActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
