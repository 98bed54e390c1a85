/*
 * Fills the six view fields of SquareMineListAdapter.ViewHolder from a row view and clears them
 * again on unbind. Each lookup is required and type-checked, so a row layout that lacks one of
 * these ids, or has a view of another type there, fails when the holder is built. No click
 * listeners are set here; the adapter attaches them on each bind.
 */
package com.videogo.square.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.square.R;

public class SquareMineListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SquareMineListAdapter.ViewHolder target;

  @UiThread
  public SquareMineListAdapter$ViewHolder_ViewBinding(
      SquareMineListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.seeIv = Utils.findRequiredViewAsType(source, R.id.see_iv, "field 'seeIv'", ImageView.class);
    target.seeTv = Utils.findRequiredViewAsType(source, R.id.see_tv, "field 'seeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareMineListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.nameTv = null;
    target.seeIv = null;
    target.seeTv = null;
    target.statusTv = null;
    target.cancelBtn = null;
  }
}
