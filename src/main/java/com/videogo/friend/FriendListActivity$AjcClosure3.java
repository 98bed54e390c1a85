/*
 * Wraps the activity's onClick body as an AspectJ around-closure, so the user-action interceptor
 * can run onClickInternal by calling run.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendListActivity$AjcClosure3 extends AroundClosure {
    public FriendListActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FriendListActivity.onClickInternal((FriendListActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
