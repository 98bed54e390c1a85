/*
 * When the animation ends, queues a scale-close animation of the held view on its thread.
 */
package com.videogo.message.type

import android.view.View
import com.videogo.anim.AbsAnimationListener
import com.videogo.anim.ActivityAnimationHelper

class EventAnimationListener(val mView: View) : AbsAnimationListener() {
    override fun onAnimationEnd() {
        mView.post { ActivityAnimationHelper.animViewScaleClose(mView) }
    }
}
