/*
 * AspectJ around closure that lets the user-action interceptor run the save button's click work:
 * run unpacks listener, view and join point, calls handleSaveClick and returns null.
 */
package com.videogo.doorlock.doorlockvalid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddValidActivity$SaveClickListener$HandleSaveClickClosure extends AroundClosure {
    public AddValidActivity$SaveClickListener$HandleSaveClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AddValidActivity$SaveClickListener.handleSaveClick((AddValidActivity$SaveClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
