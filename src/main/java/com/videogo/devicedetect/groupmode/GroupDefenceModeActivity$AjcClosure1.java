/*
 * AspectJ around closure for activity creation. It carries the activity, the saved-state Bundle
 * and the join point in state slots 0 to 2. run ignores its own args and hands those values to
 * GroupDefenceModeActivity.onCreateBody.
 */
package com.videogo.devicedetect.groupmode;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupDefenceModeActivity$AjcClosure1 extends AroundClosure {
    public GroupDefenceModeActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GroupDefenceModeActivity.onCreateBody((GroupDefenceModeActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
