/*
 * Fills the title holder's text view from the inflated title row by id and releases it on
 * unbind(), which throws if the binding was already cleared.
 */
package com.videogo.videolock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VLDoorRecordAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    public VLDoorRecordAdapter.TitleViewHolder target;

    @UiThread
    public VLDoorRecordAdapter$TitleViewHolder_ViewBinding(VLDoorRecordAdapter.TitleViewHolder target, View source) {
        this.target = target;

        // This lookup throws if the row lacks the id or the view is not a TextView.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VLDoorRecordAdapter.TitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
    }
}
