/*
 * Receives the result of the key check started from the authentication layout and asks the holder
 * to load the picture again, but only when the check succeeded; a failed check triggers nothing
 * here.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceImgPlay

import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpaceViewHolderBase

class ImgEncryptCheckResultListener(private val clickListener: ImgEncryptClickListener) :
    CloudSpaceViewHolderBase.CheckVeririvationListener{
    override fun onCheckResult(
        success: Boolean,
        verification: String?,
        cloudFile: CloudSpaceFile
    ) {
        if (success) {
            clickListener.holder.initPlay()
        }
    }
}
