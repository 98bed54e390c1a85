/*
 * Wraps the dialog's click so the interceptor can run it later. run unpacks the state (dialog,
 * view, join point), passes it to handleClick, and returns null.
 */
package com.videogo.personalmanage.userfeedback;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserFeedBackDialog$AjcClosure1 extends AroundClosure {
    public UserFeedBackDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserFeedBackDialog.handleClick((UserFeedBackDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
