/*
 * AspectJ around-closure for onCreate: run takes the activity, the saved-state bundle and the join
 * point from the captured state array by position and calls the creation body.
 */
package com.videogo.square.share.map;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchAddressActivity$OnCreateClosure extends AroundClosure {
    public SearchAddressActivity$OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[]state = this.state;
        SearchAddressActivity.onCreate_aroundBody0((SearchAddressActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
