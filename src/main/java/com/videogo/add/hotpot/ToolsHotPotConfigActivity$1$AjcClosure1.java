/*
 * Closure whose run unpacks the back-button listener, clicked view and join point from its state
 * and calls ToolsHotPotConfigActivity$1.handleBackClick; the run argument is unused.
 */
package com.videogo.add.hotpot;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolsHotPotConfigActivity$1$AjcClosure1 extends AroundClosure {
    public ToolsHotPotConfigActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ToolsHotPotConfigActivity$1.handleBackClick((ToolsHotPotConfigActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
