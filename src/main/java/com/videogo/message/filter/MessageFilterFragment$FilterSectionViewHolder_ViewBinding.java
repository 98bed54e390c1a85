/*
 * ButterKnife binding for a section header row. It looks up the required title and subtitle
 * TextViews into the holder's fields; a missing or mistyped view makes the lookup throw. unbind
 * clears both fields and may run only once.
 */
package com.videogo.message.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.message.R;

public class MessageFilterFragment$FilterSectionViewHolder_ViewBinding implements Unbinder
{
    public MessageFilterFragment.FilterSectionViewHolder target;
    
    @UiThread
    public MessageFilterFragment$FilterSectionViewHolder_ViewBinding(final MessageFilterFragment.FilterSectionViewHolder target, final View view) {
        this.target = target;
        target.titleView = Utils.findRequiredViewAsType(view, R.id.title_iew, "field 'titleView'", TextView.class);
        target.subTitleView = Utils.findRequiredViewAsType(view, R.id.sub_title_view, "field 'subTitleView'", TextView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        // Once target is null, a repeat unbind throws IllegalStateException instead of clearing
        // the fields twice.
        final MessageFilterFragment.FilterSectionViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleView = null;
        target.subTitleView = null;
    }
}
