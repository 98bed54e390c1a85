/*
 * Fills a ViewHolder's icon and text fields from a view by id, and fails if either view is missing
 * or text is not a TextView. unbind only drops the held target and throws if it is called twice.
 */
package com.videogo.liveplay.operation

import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.videogo.liveplay.R

class `YsLiveControlAdapter$ViewHolder_ViewBinding` @UiThread constructor(target: YsLiveControlAdapter.ViewHolder, view: View) : Unbinder {
  private var target: YsLiveControlAdapter.ViewHolder? = null

  init {
    this.target = target
    target.icon = Utils.findRequiredView(view, R.id.operation_icon, "field 'icon'")
    target.text = Utils.findRequiredViewAsType(view, R.id.operation_text, "field 'text'", TextView::class.java)
  }

  override fun unbind() {
    if (this.target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null
  }
}
