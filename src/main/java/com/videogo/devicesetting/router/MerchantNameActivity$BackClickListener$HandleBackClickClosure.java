/*
 * Wraps the title-bar back click for an AspectJ around-advice: run() unpacks the listener, the
 * clicked view and the join point, in that order, and passes them to handleBackClick.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MerchantNameActivity$BackClickListener$HandleBackClickClosure extends AroundClosure{
    public MerchantNameActivity$BackClickListener$HandleBackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MerchantNameActivity$BackClickListener.handleBackClick((MerchantNameActivity$BackClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
