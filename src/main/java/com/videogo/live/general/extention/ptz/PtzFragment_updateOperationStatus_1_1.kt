/*
 * Handles a tap on the cruise hint. onClick wraps the listener, the view and a fresh join point in
 * an AroundClosure and passes it to YsUserActionInterceptor.hookOnClick. The closure's run then
 * calls onClick_aroundBody0, which dismisses the fragment's ptzCruiseHint. The static part
 * ajc$tjp_0 is built once, when the companion object is initialised.
 */
package com.videogo.live.general.extention.ptz

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PtzFragment_updateOperationStatus_1_1(private val outer: PtzFragment_updateOperationStatus_1) : View.OnClickListener {

    override fun onClick(view: View) {
        // The click body runs through the user-action interceptor
        YsUserActionInterceptor.aspectOf().hookOnClick(PtzFragment_updateOperationStatus_1_1_AjcClosure1(arrayOf<Any?>(this, view, Factory.makeJP(`ajc$tjp_0`, this, this, view))).linkClosureAndJoinPoint(69648))
    }

    companion object {
        @JvmField
        var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        init {
            // Runs when the companion is initialised, so ajc$tjp_0 is set before onClick passes it
            // to Factory.makeJP.
            `ajc$preClinit`()
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: PtzFragment_updateOperationStatus_1_1, view: View, joinPoint: JoinPoint) {
            // Reaches the popup through the outer runnable's fragment; if ptzCruiseHint is null,
            // nothing happens.
            listener.outer.fragment.ptzCruiseHint?.dismiss()
        }

        @JvmStatic
        fun `ajc$preClinit`() {
            val factory: Factory = Factory("PtzFragment.kt", PtzFragment_updateOperationStatus_1_1::class.java)
            // The signature records onClick on this listener, with one View parameter named it and
            // a void return.
            `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.live.general.extention.ptz.PtzFragment\$updateOperationStatus\$1\$1", "android.view.View", "it", "", "void"), 880)
        }
    }
}
