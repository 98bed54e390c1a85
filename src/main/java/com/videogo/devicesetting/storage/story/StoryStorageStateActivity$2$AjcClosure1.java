/*
 * AspectJ around-closure for the delete button click: the constructor stores the listener, view
 * and join point, and run passes them to StoryStorageStateActivity$2.onClickBody.
 */
package com.videogo.devicesetting.storage.story;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class StoryStorageStateActivity$2$AjcClosure1 extends AroundClosure {
    public StoryStorageStateActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The array is ordered listener, view, join point, as StoryStorageStateActivity$2.onClick
        // builds it; run always returns null because the body is void.
        Object[] state = ((Object[]) this.state);
        StoryStorageStateActivity$2.onClickBody((StoryStorageStateActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
