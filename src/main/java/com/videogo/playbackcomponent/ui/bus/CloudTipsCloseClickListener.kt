/*
 * Hides the holder's cloud tips popup when its close control is tapped. onClick packs this
 * listener, the view and an AspectJ join point into a closure and passes it to the interceptor.
 * The closure's run() then calls advice(), which is where the popup is actually hidden.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CloudTipsCloseClickListener(
    private val holder: YsPlaybackBusHolder_old,
) : View.OnClickListener {

    // The click runs through the user action interceptor, which proceeds into advice()
    override fun onClick(v: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, v)
        val interceptor = YsUserActionInterceptor.aspectOf()
        interceptor.hookOnClick(
            CloudTipsCloseClickListenerAjcClosure1(arrayOf(this, v, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Built once per class and shared by every click. Its method signature names the holder's
         * popup lambda type as the declaring type, so the join point reports that type rather than
         * CloudTipsCloseClickListener.
         */
        private val onClickStaticPart: JoinPoint.StaticPart = createOnClickStaticPart()

        private fun createOnClickStaticPart(): JoinPoint.StaticPart {
            val factory = Factory("YsPlaybackBusHolder_old.kt", CloudTipsCloseClickListener::class.java)
            return factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder_old\$showCloudTipsPopup\$2",
                    "android.view.View", "it", "", "void"
                ),
                961
            )
        }

        @JvmStatic
        fun advice(listener: CloudTipsCloseClickListener, v: View, point: JoinPoint) {
            listener.holder.mPopupLayout.visibility = View.GONE
        }
    }
}
