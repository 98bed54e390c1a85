/*
 * Around closure that runs PeriodAdapter.onClickBody when the user-action interceptor proceeds on
 * a tap inside a period row, passing the adapter, the tapped view and the join point.
 */
package com.videogo.videoshare.sharetime;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareTimeActivity$PeriodAdapter$OnClickClosure extends AroundClosure {
    public ShareTimeActivity$PeriodAdapter$OnClickClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run (Object[] args) {
        Object[] state = this.state;
        ShareTimeActivity.PeriodAdapter.onClickBody((ShareTimeActivity.PeriodAdapter)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
