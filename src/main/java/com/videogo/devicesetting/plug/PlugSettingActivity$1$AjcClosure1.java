/*
 * Closure the user-action interceptor runs to perform the back-button click: it passes its stored
 * listener, view and join point (state slots 0–2) to PlugSettingActivity$1.onClickBody.
 */
package com.videogo.devicesetting.plug;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlugSettingActivity$1$AjcClosure1 extends AroundClosure {
    public PlugSettingActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlugSettingActivity$1.onClickBody((PlugSettingActivity$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
