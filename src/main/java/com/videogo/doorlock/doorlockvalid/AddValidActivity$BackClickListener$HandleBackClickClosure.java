/*
 * Passes the back button's click work to the user-action interceptor as an AspectJ around closure:
 * run casts the three state slots to listener, view and join point, calls handleBackClick and
 * returns null.
 */
package com.videogo.doorlock.doorlockvalid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddValidActivity$BackClickListener$HandleBackClickClosure extends AroundClosure {
    public AddValidActivity$BackClickListener$HandleBackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AddValidActivity$BackClickListener.handleBackClick((AddValidActivity$BackClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
