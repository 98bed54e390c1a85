/*
 * Around-closure for the title-bar back listener: state holds listener, view and join point, and
 * run calls onClickBody.
 */
package com.videogo.add.wificonfig;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoWifiNetConfigActivity$2$AjcClosure1 extends AroundClosure {
    public AutoWifiNetConfigActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        AutoWifiNetConfigActivity$2.onClickBody((AutoWifiNetConfigActivity$2)objs[0], (View)objs[1], (JoinPoint)objs[2]);
        return null;
    }
}
