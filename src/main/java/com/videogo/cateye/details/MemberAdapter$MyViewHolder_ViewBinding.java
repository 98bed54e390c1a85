/*
 * Butter Knife binding for MemberAdapter's view holder: the constructor looks up the time text and
 * avatar image in the row view and assigns them to the holder, failing if an id is missing or its
 * view has the wrong type.
 */
package com.videogo.cateye.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;

public class MemberAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public MemberAdapter.MyViewHolder target;

    @UiThread
    public MemberAdapter$MyViewHolder_ViewBinding(MemberAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.text_dynamic_user_time, "field 'mTimeTv'", TextView.class);
        target.mImageViewCircle = Utils.findRequiredViewAsType(source, R.id.dynamic_user_icon, "field 'mImageViewCircle'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberAdapter.MyViewHolder target = this.target;
        // Only one unbind is allowed: the target is cleared first and the holder's view fields
        // afterwards, so a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTimeTv = null;
        target.mImageViewCircle = null;
    }
}
