/*
 * AspectJ around-closure for the title bar back click: the constructor stores the listener, view
 * and join point, and run passes them to StoryStorageStateActivity$1.onClickBody.
 */
package com.videogo.devicesetting.storage.story;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class StoryStorageStateActivity$1$AjcClosure1 extends AroundClosure {
    public StoryStorageStateActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The array is ordered listener, view, join point, as StoryStorageStateActivity$1.onClick
        // builds it; run always returns null because the body is void.
        Object[] state = ((Object[]) this.state);
        StoryStorageStateActivity$1.onClickBody((StoryStorageStateActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
