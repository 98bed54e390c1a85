/*
 * AspectJ around-closure for the title bar's back button: run unpacks the saved click state and
 * calls LeaveMessageDetailActivity$2.onBackClickInternal, returning null.
 */
package com.videogo.videoshare.leavemessagedeatil;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageDetailActivity$2$AjcClosure1 extends AroundClosure {
    public LeaveMessageDetailActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        // Index order {listener, view, join point} must match the state array built in
        // LeaveMessageDetailActivity$2.onClick.
        Object[] state = (Object[]) this.state;
        LeaveMessageDetailActivity$2.onBackClickInternal(((LeaveMessageDetailActivity$2)state[0]), ((View)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
