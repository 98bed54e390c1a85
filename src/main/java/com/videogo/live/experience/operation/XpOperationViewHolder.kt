/*
 * Defines the experience player's operation views, which take a listener, receive clicks, switch
 * between vertical and horizontal layout, and show a title.
 */
package com.videogo.live.experience.operation

import android.view.View

import com.videogo.live.base.operation.PlayerOperationViewHolder

interface XpOperationViewHolder : PlayerOperationViewHolder {

    fun setOperationListener(operationListener: XpPlayerOperationListener)

    fun operationClick(view: View)

    fun changeScreen(vertical: Boolean)

    fun updateTitle(title: String)
}
