/*
 * AspectJ around-closure for onItemClick: run unpacks six captured entries in a fixed order and
 * calls the item-click body, so the array must match the order SearchAddressActivity builds it in.
 */
package com.videogo.square.share.map;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchAddressActivity$OnItemClickClosure extends AroundClosure {
    public SearchAddressActivity$OnItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[]state = this.state;
        // Position and id were boxed when captured, so Conversions turns them back into int and
        // long.
        SearchAddressActivity.onItemClick_aroundBody4((SearchAddressActivity) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
