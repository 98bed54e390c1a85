/*
 * Wraps the activity's item-click body as an AspectJ around-closure. run unboxes position and id
 * with Conversions before calling onItemClickInternal with the six stored values.
 */
package com.videogo.friend;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FriendListActivity$AjcClosure5 extends AroundClosure {
    public FriendListActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes 3 and 4 hold the boxed int position and long id that onItemClick stored; they
        // are unboxed here.
        FriendListActivity.onItemClickInternal((FriendListActivity) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
