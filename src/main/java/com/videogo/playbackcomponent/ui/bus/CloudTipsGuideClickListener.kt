/*
 * Handles the guide tap on the cloud tips popup. It hides the holder's popup layout and then opens
 * the cloud guide page with the holder's context and play data. As with the close listener,
 * onClick hands a closure to the interceptor, and advice() runs only once that closure's run() is
 * called.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CloudTipsGuideClickListener(
    private val holder: YsPlaybackBusHolder_old,
) : View.OnClickListener {

    // The click runs through the user action interceptor, which proceeds into advice()
    override fun onClick(v: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, v)
        val interceptor = YsUserActionInterceptor.aspectOf()
        interceptor.hookOnClick(
            CloudTipsGuideClickListenerAjcClosure1(arrayOf(this, v, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Shared by all instances. The signature inside names the holder's first popup lambda
         * type, not this listener class.
         */
        private val onClickStaticPart: JoinPoint.StaticPart = createOnClickStaticPart()

        private fun createOnClickStaticPart(): JoinPoint.StaticPart {
            val factory = Factory("YsPlaybackBusHolder_old.kt", CloudTipsGuideClickListener::class.java)
            return factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder_old\$showCloudTipsPopup\$1",
                    "android.view.View", "it", "", "void"
                ),
                955
            )
        }

        @JvmStatic
        fun advice(listener: CloudTipsGuideClickListener, v: View, point: JoinPoint) {
            // Hiding comes first, so the popup is gone before the guide page call starts.
            listener.holder.mPopupLayout.visibility = View.GONE
            RNUtils.openCloudGuidePage(listener.holder.context, listener.holder.playDataInfo)
        }
    }
}
