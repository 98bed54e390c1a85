/*
 * One-shot pre-draw listener that starts PreviewBackActivity's share-element entry: it fades the
 * five content layouts to alpha 0, then applies the share-element transform and animates it in. On
 * any exception it turns share-element mode off, restores full alpha and hides the share element.
 */
package com.videogo.playerrouter

import android.view.View
import android.view.ViewTreeObserver

class PreviewBackActivityOnCreate1(private val activity: PreviewBackActivity) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removed first so this setup runs only on the first frame.
        activity.shareElement.viewTreeObserver.removeOnPreDrawListener(this)
        try {
            activity.mPlayParentLayout.alpha = 0f
            activity.mControlLayout.alpha = 0f
            activity.mOtherLayout.alpha = 0f
            activity.mCloudAdLayout.alpha = 0f
            activity.mBusinessLayout.alpha = 0f
            activity.applyShareElementTransform()
            activity.animateShareElementIn()
        } catch (e: Exception) {
            activity.shareElementMode = false
            activity.mPlayParentLayout.alpha = 1f
            activity.mControlLayout.alpha = 1f
            activity.mOtherLayout.alpha = 1f
            activity.mCloudAdLayout.alpha = 1f
            activity.mBusinessLayout.alpha = 1f
            activity.shareElement.visibility = View.GONE
        }
        return true
    }
}
