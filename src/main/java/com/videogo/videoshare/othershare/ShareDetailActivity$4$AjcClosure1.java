/*
 * AspectJ around-closure that carries ShareDetailActivity$4's click to the user-action interceptor
 * and replays it through run.
 */
package com.videogo.videoshare.othershare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareDetailActivity$4$AjcClosure1 extends AroundClosure { 
    public ShareDetailActivity$4$AjcClosure1(Object[] args) { 
        super(args); 
    }
    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state;
        // Slots: listener, clicked view, join point.
        ShareDetailActivity$4.finishActivity((ShareDetailActivity$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
