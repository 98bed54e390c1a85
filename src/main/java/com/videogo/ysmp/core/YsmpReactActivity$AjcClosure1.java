/*
 * Closure that the onCreate hook can proceed through: it unpacks the activity, saved-state bundle
 * and join point stored at construction, in that array order, and runs the activity's real
 * onCreate body with them.
 */
package com.videogo.ysmp.core;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class YsmpReactActivity$AjcClosure1 extends AroundClosure {
    public YsmpReactActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        YsmpReactActivity.ajc$inlineAccessMethod$com_videogo_ysmp_core_YsmpReactActivity$com_videogo_ysmp_core_YsmpReactActivityAspect$performOnCreate((YsmpReactActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
