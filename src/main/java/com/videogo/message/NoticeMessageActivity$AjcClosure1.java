/*
 * Carries activity creation to the interceptor: run unpacks the activity, the saved Bundle and the
 * join point from state and calls NoticeMessageActivity.onCreateBody.
 */
package com.videogo.message;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoticeMessageActivity$AjcClosure1 extends AroundClosure {
    public NoticeMessageActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
    	Object[] state = this.state;
        NoticeMessageActivity.onCreateBody((NoticeMessageActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
