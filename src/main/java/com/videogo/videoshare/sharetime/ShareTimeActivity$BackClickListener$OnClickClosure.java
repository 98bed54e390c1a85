/*
 * Wraps a back-button click as an AspectJ around closure, so the interceptor can proceed into
 * ShareTimeActivity$BackClickListener.onClickBody with the saved arguments.
 */
package com.videogo.videoshare.sharetime;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareTimeActivity$BackClickListener$OnClickClosure extends AroundClosure {
    public ShareTimeActivity$BackClickListener$OnClickClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run (Object[] args) {
        Object[] state = this.state;
        // The state slots follow the order the listener packs them: listener, view, then join
        // point.
        ShareTimeActivity$BackClickListener.onClickBody((ShareTimeActivity$BackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
