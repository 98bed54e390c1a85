/*
 * ButterKnife binding for the "all devices" row. The constructor looks up the required filter_item
 * view, casts it to EZListItem into the holder's field, keeps the raw view and attaches a click
 * listener that forwards to the holder's onClick. unbind undoes all of it and may run only once.
 */
package com.videogo.message.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.message.R;
import com.videogo.widget.ezviz.list.EZListItem;

public class MessageFilterFragment$FilterAllDeviceViewHolder_ViewBinding implements Unbinder
{
    public MessageFilterFragment.FilterAllDeviceViewHolder target;
    public View filterItemView;
    
    @UiThread
    public MessageFilterFragment$FilterAllDeviceViewHolder_ViewBinding(final MessageFilterFragment.FilterAllDeviceViewHolder target, final View view) {
        this.target = target;
        final View viewRequiredView = Utils.findRequiredView(view, R.id.filter_item, "field 'filterItem' and method 'onClick'");
        target.filterItem = Utils.castView(viewRequiredView, R.id.filter_item, "field 'filterItem'", EZListItem.class);
        this.filterItemView = viewRequiredView;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled, then calls doClick.
        viewRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
    }
    
    @CallSuper
    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        final MessageFilterFragment.FilterAllDeviceViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.filterItem = null;
        // The listener is removed from the kept view, which keeps the view from calling back into
        // a cleared holder.
        this.filterItemView.setOnClickListener(null);
        this.filterItemView = null;
    }
}
