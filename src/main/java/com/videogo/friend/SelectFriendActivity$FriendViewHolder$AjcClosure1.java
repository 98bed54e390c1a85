/*
 * Around-advice closure whose run call takes the view holder, the clicked view and the join point
 * from its state array, in that order, and passes them to FriendViewHolder.onItemClickImpl. It
 * always returns null.
 */
package com.videogo.friend;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectFriendActivity$FriendViewHolder$AjcClosure1 extends AroundClosure {

    public SelectFriendActivity$FriendViewHolder$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        SelectFriendActivity.FriendViewHolder.onItemClickImpl((SelectFriendActivity.FriendViewHolder) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
