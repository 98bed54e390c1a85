/*
 * Looks up each view of a call-record row by id and stores it in the matching ItemViewHolder
 * field, then nulls them all on unbind. The constructor and unbind cover the same six fields, so a
 * field added to one needs adding to the other.
 */
package com.videogo.cateye.callrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;

public class BellCallRecordAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public BellCallRecordAdapter.ItemViewHolder target;

  @UiThread
  public BellCallRecordAdapter$ItemViewHolder_ViewBinding(BellCallRecordAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, with the
    // field name in the message.
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.call_layout, "field 'callLayout'", ConstraintLayout.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", ImageView.class);
    target.callTime = Utils.findRequiredViewAsType(source, R.id.call_time, "field 'callTime'", TextView.class);
    target.callStatus = Utils.findRequiredViewAsType(source, R.id.call_status, "field 'callStatus'", TextView.class);
    target.callMsg = Utils.findRequiredViewAsType(source, R.id.call_msg, "field 'callMsg'", TextView.class);
    // line is fetched as a plain View, so the layout may use any view type for the divider.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BellCallRecordAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views.
    target.callLayout = null;
    target.face = null;
    target.callTime = null;
    target.callStatus = null;
    target.callMsg = null;
    target.line = null;
  }
}
