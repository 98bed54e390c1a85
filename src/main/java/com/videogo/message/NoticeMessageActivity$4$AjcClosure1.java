/*
 * Carries a click on the empty-list area to the interceptor: run unpacks the listener, view and
 * join point from state and calls NoticeMessageActivity$4.onClickBody.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoticeMessageActivity$4$AjcClosure1 extends AroundClosure {
    public NoticeMessageActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
    	Object[] state = this.state;
        NoticeMessageActivity$4.onClickBody((NoticeMessageActivity$4)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
