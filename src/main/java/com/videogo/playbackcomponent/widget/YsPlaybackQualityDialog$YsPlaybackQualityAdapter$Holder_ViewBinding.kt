/*
 * Binds a quality-list row holder to its row view: construction looks up the required speed_tv
 * TextView and stores it in the holder's speedTv, so the holder can be used as soon as it is
 * built.
 */
package com.videogo.playbackcomponent.widget

import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.videogo.back.R

// ButterKnife finds this binding by the holder's class name plus "_ViewBinding"
class `YsPlaybackQualityDialog$YsPlaybackQualityAdapter$Holder_ViewBinding` @UiThread constructor(
    target: YsPlaybackQualityDialog.YsPlaybackQualityAdapter.Holder, source: View
) : Unbinder {
    var target: YsPlaybackQualityDialog.YsPlaybackQualityAdapter.Holder? = target

    override fun unbind() {
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.target = null
    }

    init {
        target.speedTv = Utils.findRequiredViewAsType(
            source, R.id.speed_tv, "field 'speedTv'",
            TextView::class.java
        )
    }
}
