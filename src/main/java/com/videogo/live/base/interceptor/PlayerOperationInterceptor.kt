/*
 * Wraps presenter methods with around-advice that skips the call when the presenter is not in a
 * usable state, and logs how long each call that does run took. Public void methods of any
 * ItemPresenter subtype are gated on isValid. Public void methods of any OperationPresenter
 * subtype go to exactly one of two advices, chosen by whether they carry OperationCheck, and
 * methods marked NotCheck match none. Because the matched methods return void, skipping proceed()
 * makes the call a no-op. The companion builds one shared instance when the class loads and hands
 * it out through aspectOf.
 */
package com.videogo.live.base.interceptor

import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.PlayerOperationContract
import com.videogo.util.LogUtil
import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect

@Aspect
class PlayerOperationInterceptor {

    @Around("execution(public void com.videogo.live.base.item.PlayerItemContract.ItemPresenter+.*(..)) && !@annotation(com.videogo.live.base.interceptor.NotCheck)")
    @Throws(Throwable::class)
    fun checkPlayerItemValid(proceedingJoinPoint: ProceedingJoinPoint) {
        // Wall-clock start for the costTime log; the log is written only when proceed() returns
        // normally, so an exception from the wrapped method propagates with no timing line.
        val startTime = System.currentTimeMillis()
        val target = proceedingJoinPoint.target
        //播放器空保护
        if (target != null && target is PlayerItemContract.ItemPresenter) {
            //进行空保护
            if (!target.isValid) {
                LogUtil.debugLog(TAG,
                    "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()}   current presenter is not valid, method will not execute,please check")
                return
            }
        }
        proceedingJoinPoint.proceed()
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        LogUtil.debugLog(TAG,
            "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: $costTime")
    }

    @Around("execution(public void com.videogo.live.base.operation.PlayerOperationContract.OperationPresenter+.*(..)) && !@annotation(com.videogo.live.base.interceptor.NotCheck) && @annotation(com.videogo.live.base.interceptor.OperationCheck)")
    @Throws(Throwable::class)
    fun checkPlayerOperatable(proceedingJoinPoint: ProceedingJoinPoint) {
        val startTime = System.currentTimeMillis()
        val target = proceedingJoinPoint.target
        //进行空保护
        if (target != null && target is PlayerOperationContract.OperationPresenter<*>) {
            // First gate: the presenter must allow operation at all, before any argument is looked
            // at.
            if (!target.canOperate()) {
                LogUtil.debugLog(TAG,
                    "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            //进行来源判重
            if (args != null && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter) {
                val currentItemPresenter = args[0]
                if (currentItemPresenter !== target.getCurrentPresenter()) {
                    LogUtil.debugLog(TAG,
                        "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check")
                    return
                }
            }
        }
        proceedingJoinPoint.proceed()
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        LogUtil.debugLog(TAG,
            "check play operation can operate signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: $costTime")
    }

    /**
     * The same pointcut as the advice above but with OperationCheck negated, so a method without
     * that annotation gets only the isValid check here instead of the canOperate and source
     * checks.
     */
    @Around("execution(public void com.videogo.live.base.operation.PlayerOperationContract.OperationPresenter+.*(..)) && !@annotation(com.videogo.live.base.interceptor.NotCheck) && !@annotation(com.videogo.live.base.interceptor.OperationCheck)")
    @Throws(Throwable::class)
    fun checkPlayerOperationValid(proceedingJoinPoint: ProceedingJoinPoint) {
        val startTime = System.currentTimeMillis()
        val target = proceedingJoinPoint.target
        //进行空保护
        if (target != null && target is PlayerOperationContract.OperationPresenter<*>) {
            if (!target.isValid()) {
                LogUtil.debugLog(TAG,
                    "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   operationPresenter is not valid, method will not execute,please check")
                return
            }
        }
        proceedingJoinPoint.proceed()
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        LogUtil.debugLog(TAG,
            "check play operation valid signature: ${proceedingJoinPoint.signature.toShortString()}   costTime: $costTime")
    }

    companion object {
        const val TAG = "PlayerOperationInterceptor"

        // The singleton that ajc binds to this aspect when the class is initialised
        private var `ajc$initFailureCause`: Throwable? = null
        private var `ajc$perSingletonInstance`: PlayerOperationInterceptor? = null

        /**
         * If constructing the aspect throws, the error is stored rather than failing class
         * loading, and the instance stays null.
         */
        init {
            try {
                `ajc$postClinit`()
            } catch (t: Throwable) {
                `ajc$initFailureCause` = t
            }
        }

        private fun `ajc$postClinit`() {
            `ajc$perSingletonInstance` = PlayerOperationInterceptor()
        }

        @JvmStatic
        fun aspectOf(): PlayerOperationInterceptor {
            return `ajc$perSingletonInstance`
                ?: throw NoAspectBoundException("com.videogo.live.base.interceptor.PlayerOperationInterceptor", `ajc$initFailureCause`)
        }

        @JvmStatic
        fun hasAspect(): Boolean = `ajc$perSingletonInstance` != null
    }
}
