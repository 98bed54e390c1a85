/*
 * Handles taps on the authentication layout by routing them through the user-action interceptor as
 * an AspectJ around closure. The work itself is in handleClick, which starts keyCheckSum with the
 * holder's play data and uses ImgEncryptCheckResultListener to reload on success.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceImgPlay

import android.view.View

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ImgEncryptClickListener(val holder: CloudSpaceViewHolderImg) :View.OnClickListener{
    override fun onClick(it: View?) {
        // The closure holds this listener, the view and a join point made from the static part, in
        // the order that ImgEncryptAjcClosure1 reads them.
        YsUserActionInterceptor.aspectOf().hookOnClick(ImgEncryptAjcClosure1(arrayOf<Any?>(this, it, Factory.makeJP(onClickStaticPart, this, this, it))).linkClosureAndJoinPoint(69648))
    }



    companion object {
        private var onClickStaticPart: JoinPoint.StaticPart? = null
        /**
         * The static part is built once, when the companion loads, and describes the onClick
         * method that the join point reports.
         */
        init { initStaticParts() }
        private fun initStaticParts() {
            val factory = Factory("CloudSpaceViewHolderImg.kt", ImgEncryptClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceImgPlay.CloudSpaceViewHolderImg\$imgEncrypt\$1", "android.view.View", "it", "", "void"), 321)
        }
        @JvmStatic
        fun handleClick(listener: ImgEncryptClickListener, it: View, joinPoint: JoinPoint) {
            val cloudSpaceViewHolderImg = listener.holder
            // The view and join point are not used here; only the holder and its play data matter.
            cloudSpaceViewHolderImg.keyCheckSum(listener.holder.playDataInfo,
                    ImgEncryptCheckResultListener(listener))
        }
    }
}
