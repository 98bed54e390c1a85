/*
 * AspectJ around-closure for a grid item click: run unboxes the saved position and id with
 * Conversions, casts the listener, adapter view, view and join point, and calls
 * finishWithSelection, returning null.
 */
package com.videogo.square.comment;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareImageCommentGridActivity$4$AjcClosure1 extends AroundClosure {
    public SquareImageCommentGridActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SquareImageCommentGridActivity$4.finishWithSelection((SquareImageCommentGridActivity$4) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
