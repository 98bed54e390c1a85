/*
 * An around advice wraps each public void method of ItemPresenter subtypes that is not marked
 * NotCheck. It skips the method when the target presenter reports itself invalid; otherwise it
 * runs it, then logs the elapsed milliseconds and each argument by index. The companion holds the
 * one instance that aspectOf hands out.
 */
package com.videogo.play.component.base.interceptor

import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.util.LogUtil
import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect

/**
 * Guards the play component's item presenters: a public void method runs only while its presenter
 * is valid, and each run is logged with its cost and its arguments.
 */
@Aspect
class PlayInterceptor {

    @Around("execution(public void com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter+.*(..)) && !@annotation(com.videogo.play.component.base.interceptor.NotCheck)")
    @Throws(Throwable::class)
    fun checkPlayerItemValid(proceedingJoinPoint: ProceedingJoinPoint) {
        val startTime = System.currentTimeMillis()
        val target = proceedingJoinPoint.target
        // When the target is null or not an ItemPresenter, the check is passed and the method
        // runs.
        if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
            LogUtil.debugLog(TAG,
                "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()}   current presenter is not valid, method will not execute,please check")
            return
        }
        // An exception from the method propagates from here, so no timing line is logged for that
        // call.
        proceedingJoinPoint.proceed()
        val endTime = System.currentTimeMillis()
        val builder = StringBuilder()
        val args = proceedingJoinPoint.args
        for (i in args.indices) {
            // Each argument is written as its index, a colon and its text, null as "null";
            // arguments (3, null) give "0: 3     1: null     ".
            builder.append(i).append(": ").append((args[i] ?: "null").toString()).append("     ")
        }
        LogUtil.debugLog(TAG,
            "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: ${endTime - startTime}   and parameters are $builder")
    }

    companion object {
        const val TAG = "PlayInterceptor"

        // The singleton that ajc binds to this aspect when the class is initialised
        private var `ajc$initFailureCause`: Throwable? = null
        private var `ajc$perSingletonInstance`: PlayInterceptor? = null

        init {
            try {
                `ajc$postClinit`()
            } catch (t: Throwable) {
                `ajc$initFailureCause` = t
            }
        }

        private fun `ajc$postClinit`() {
            `ajc$perSingletonInstance` = PlayInterceptor()
        }

        @JvmStatic
        fun aspectOf(): PlayInterceptor {
            // When creating the instance failed at class load, the exception carries that failure
            // as its cause.
            return `ajc$perSingletonInstance`
                ?: throw NoAspectBoundException("com.videogo.play.component.base.interceptor.PlayInterceptor", `ajc$initFailureCause`)
        }

        @JvmStatic
        fun hasAspect(): Boolean = `ajc$perSingletonInstance` != null
    }
}
