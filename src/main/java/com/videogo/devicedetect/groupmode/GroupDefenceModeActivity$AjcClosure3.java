/*
 * AspectJ around closure for the activity's own click handler. It carries the activity, the
 * clicked view and the join point in state slots 0 to 2. run ignores its own args and hands those
 * values to GroupDefenceModeActivity.onProtectModeClick.
 */
package com.videogo.devicedetect.groupmode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupDefenceModeActivity$AjcClosure3 extends AroundClosure {
    public GroupDefenceModeActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GroupDefenceModeActivity.onProtectModeClick((GroupDefenceModeActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
