/*
 * Wraps a list item click for the interceptor's around-advice; the state array holds the dialog,
 * parent, view, boxed position, boxed id and join point, and run unboxes the numbers with
 * Conversions before calling handleItemClick.
 */
package com.videogo.square;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquarePublishDialog$AjcClosure3 extends AroundClosure {
    public SquarePublishDialog$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] state = this.state;
        SquarePublishDialog.handleItemClick((SquarePublishDialog) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
