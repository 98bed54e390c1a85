/*
 * Callbacks that a player item's views send back: texture surfaces created or resized, for the
 * main picture and for each fisheye (FEC) view by index, FEC scaling and touches, and clicks on
 * play, decrypt and failure help.
 */
package com.videogo.play.component.base.item

import android.view.MotionEvent
import org.json.JSONException

interface PlayerItemListener {

    fun textureUpdate(create: Boolean)

    fun textureSizeChanged(width: Int, height: Int)

    fun fecTextureUpdate(index: Int, create: Boolean)

    fun fecTextureSizeChanged(index: Int, width: Int, height: Int)

    fun onPlayClick()


    fun fecScale(index: Int, absoluteScale: Float, relativeScale: Float)

    fun fecTouched(index: Int, motionEvent: MotionEvent)

    fun onDecryptClick()

    @Throws(JSONException::class)
    fun onFailureHelpClick(helpType: Int)

}
