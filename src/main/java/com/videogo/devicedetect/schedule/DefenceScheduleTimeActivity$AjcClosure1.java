/*
 * Closure whose state holds the activity, the saved-state bundle and the join point; run ignores
 * its own args and calls performOnCreate, so the activity's real setup happens only when this
 * closure is run.
 */
package com.videogo.devicedetect.schedule;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefenceScheduleTimeActivity$AjcClosure1 extends AroundClosure {
    public DefenceScheduleTimeActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DefenceScheduleTimeActivity ajc$this = (DefenceScheduleTimeActivity) this.state[0];
        DefenceScheduleTimeActivity.performOnCreate(ajc$this, (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
