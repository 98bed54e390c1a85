/*
 * Fills the four view fields of a PersonalMgtAdapter.ViewHolder from one inflated row and clears
 * them on unbind. ButterKnife.bind in the holder's constructor creates this object. target stays
 * set until unbind, which uses it to detect a second call.
 */
package com.videogo.user.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;

public class PersonalMgtAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PersonalMgtAdapter.ViewHolder target;

    @UiThread
    public PersonalMgtAdapter$ViewHolder_ViewBinding(PersonalMgtAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // A missing id, or a view of another type, throws with the quoted field description in the
        // message.
        viewHolder.itemLayout = Utils.findRequiredViewAsType(view, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
        viewHolder.icn = Utils.findRequiredViewAsType(view, R.id.icn, "field 'icn'", ImageView.class);
        viewHolder.desc = Utils.findRequiredViewAsType(view, R.id.desc, "field 'desc'", TextView.class);
        // notice stays a plain View, so only its presence is checked.
        viewHolder.notice = Utils.findRequiredView(view, R.id.notice, "field 'notice'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        PersonalMgtAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.itemLayout = null;
            viewHolder.icn = null;
            viewHolder.desc = null;
            viewHolder.notice = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
