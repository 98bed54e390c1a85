/*
 * Closure for the adapter's getView: run unpacks adapter, position, recycled view, parent and join
 * point from state and returns the row built by getViewBody.
 */
package com.videogo.message;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewsActivity$NewsAdapter$AjcClosure1 extends AroundClosure {
    public NewsActivity$NewsAdapter$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The position was boxed with Conversions.intObject before being stored, so it is unboxed
        // here; the View returned becomes the result of hookOnListViewItem and therefore of
        // getView.
        return NewsActivity.NewsAdapter.getViewBody((NewsActivity.NewsAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
