/*
 * Hides the holder's fec4ptzHintLayout on click, but only by way of the user-action interceptor.
 * onClick builds a join point from the shared staticPart, which is set once when the companion
 * object initializes. It packs that join point, the listener and the clicked view into a closure
 * and hands it to hookOnClick. The closure, when run, calls hideFecView.
 */
package com.videogo.liveplay.item

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ChangeFecViewClickListener(val holder: YsLiveItemViewHolder) : View.OnClickListener {

    // The click is handed to the user-action interceptor, which runs hideFecView through the closure
    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(staticPart, this, this, it)
        val interceptor = YsUserActionInterceptor.aspectOf()
        // Order matters: the closure casts index 0 to the listener, 1 to the view and 2 to the
        // join point.
        val args = arrayOf<Any?>(this, it, joinPoint)
        interceptor.hookOnClick(ChangeFecViewClickListenerClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        @JvmField
        var staticPart: JoinPoint.StaticPart? = null

        private inline fun initStaticPart() {
            val factory: Factory = Factory("YsLiveItemViewHolder.kt", ChangeFecViewClickListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.liveplay.item.YsLiveItemViewHolder\$changeFecView\$2", "android.view.View", "it", "", "void"), 602)
        }

        @JvmStatic
        inline fun hideFecView(thiz: ChangeFecViewClickListener, view: View?, joinPoint: JoinPoint) {
            // A null hint layout makes the click do nothing.
            thiz.holder.fec4ptzHintLayout?.let { it.visibility = View.GONE }
        }

        init {
            initStaticPart()
        }

    }
}
