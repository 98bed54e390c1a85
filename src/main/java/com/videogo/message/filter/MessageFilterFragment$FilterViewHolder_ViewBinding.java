/*
 * ButterKnife binding for a selectable filter row. It looks up the required filter_item view as an
 * EZMultipleSelectItem into the holder's field. unbind clears it and may run only once.
 */
package com.videogo.message.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.message.R;
import com.videogo.widget.ezviz.list.EZMultipleSelectItem;

public class MessageFilterFragment$FilterViewHolder_ViewBinding implements Unbinder
{
    public MessageFilterFragment.FilterViewHolder target;
    
    @UiThread
    public MessageFilterFragment$FilterViewHolder_ViewBinding(final MessageFilterFragment.FilterViewHolder target, final View view) {
        this.target = target;
        target.filterItem = Utils.findRequiredViewAsType(view, R.id.filter_item, "field 'filterItem'", EZMultipleSelectItem.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws IllegalStateException.
        final MessageFilterFragment.FilterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.filterItem = null;
    }
}
