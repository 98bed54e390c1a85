/*
 * An AspectJ around-closure whose state array holds the activity, the bundle and the join point,
 * and whose run passes them in that order to performOnCreate.
 */
package com.videogo.message.leavemsgdetail;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoLeaveMessageActivity$AjcClosure1 extends AroundClosure {
    public VideoLeaveMessageActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState;
        closureState = (Object[]) this.state;
        VideoLeaveMessageActivity.performOnCreate((VideoLeaveMessageActivity) closureState[0], (Bundle) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
