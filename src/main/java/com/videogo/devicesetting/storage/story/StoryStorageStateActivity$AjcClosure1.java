/*
 * AspectJ around-closure for activity creation: the constructor stores the activity, bundle and
 * join point, and run passes them to StoryStorageStateActivity.onCreateBody.
 */
package com.videogo.devicesetting.storage.story;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class StoryStorageStateActivity$AjcClosure1 extends AroundClosure {
    public StoryStorageStateActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The array is ordered activity, bundle, join point, as StoryStorageStateActivity.onCreate
        // builds it; run always returns null because onCreate is void.
        Object[] state = ((Object[]) this.state);
        StoryStorageStateActivity.onCreateBody((StoryStorageStateActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
