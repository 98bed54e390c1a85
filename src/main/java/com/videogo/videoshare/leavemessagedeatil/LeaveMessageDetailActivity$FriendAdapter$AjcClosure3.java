/*
 * AspectJ around-closure for FriendAdapter.onClick: run unpacks {adapter, clicked view, join
 * point} and calls onClickInternal, which acts only on the add and delete cells.
 */
package com.videogo.videoshare.leavemessagedeatil;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageDetailActivity$FriendAdapter$AjcClosure3 extends AroundClosure {
    public LeaveMessageDetailActivity$FriendAdapter$AjcClosure3(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LeaveMessageDetailActivity.FriendAdapter.onClickInternal(((LeaveMessageDetailActivity.FriendAdapter)state[0]), ((View)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
