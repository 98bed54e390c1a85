/*
 * Around closure that forwards a title-bar save click to
 * ShareTimeActivity$SaveClickListener.onClickBody once the interceptor proceeds, casting its three
 * saved slots back to listener, view and join point.
 */
package com.videogo.videoshare.sharetime;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareTimeActivity$SaveClickListener$OnClickClosure extends AroundClosure {
    public ShareTimeActivity$SaveClickListener$OnClickClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run (Object[] args) {
        Object[] state = this.state;
        ShareTimeActivity$SaveClickListener.onClickBody((ShareTimeActivity$SaveClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
