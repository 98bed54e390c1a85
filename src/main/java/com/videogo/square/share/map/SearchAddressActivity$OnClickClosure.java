/*
 * AspectJ around-closure for onClick: run reads only the captured state, which holds the activity,
 * the clicked view and the join point in that order, and calls the click body.
 */
package com.videogo.square.share.map;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchAddressActivity$OnClickClosure extends AroundClosure {
    public SearchAddressActivity$OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[]state = this.state;
        SearchAddressActivity.onClick_aroundBody2((SearchAddressActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
