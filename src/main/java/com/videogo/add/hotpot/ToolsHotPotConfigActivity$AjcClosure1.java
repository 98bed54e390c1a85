package com.videogo.add.hotpot;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolsHotPotConfigActivity$AjcClosure1 extends AroundClosure {
    public ToolsHotPotConfigActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ToolsHotPotConfigActivity.performCreate((ToolsHotPotConfigActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
