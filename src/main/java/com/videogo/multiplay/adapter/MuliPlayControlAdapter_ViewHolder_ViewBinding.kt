/*
 * Looks up the holder's icon and text views by id inside the given item view when it is built, and
 * keeps the holder so that unbind can tell a second call from the first.
 */
package com.videogo.multiplay.adapter

import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.videogo.mutilplay.R

/**
 * Fills the operation button holder's fields from its layout, as ButterKnife's generated
 * bindings do.
 */
class `MuliPlayControlAdapter$ViewHolder_ViewBinding` @UiThread constructor(target: MuliPlayControlAdapter.ViewHolder, view: View) : Unbinder {
  private var target: MuliPlayControlAdapter.ViewHolder? = null

  init {
    this.target = target
    target.icon = Utils.findRequiredView(view, R.id.operation_icon, "field 'icon'")
    // findRequiredViewAsType also checks the view's class, so operation_text must be a TextView.
    target.text = Utils.findRequiredViewAsType(view, R.id.operation_text, "field 'text'", TextView::class.java)
  }

  override fun unbind() {
    // Unbinding a second time throws.
    if (this.target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null
  }
}
