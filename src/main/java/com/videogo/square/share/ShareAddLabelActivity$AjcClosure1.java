/*
 * Holds the activity, its saved-state Bundle and the join point, and when run it performs the
 * activity's real creation in onCreateBody.
 */
package com.videogo.square.share;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareAddLabelActivity$AjcClosure1 extends AroundClosure {
    public ShareAddLabelActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order (activity, Bundle, join point) must match the array that onCreate
        // builds.
        Object[] state = (Object[])this.state;
        ShareAddLabelActivity.onCreateBody((ShareAddLabelActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
