/*
 * Wraps every Activity.onCreate with AspectJ around-advice. The first time an activity instance
 * runs onCreate, the advice scans its intent extras for a key containing "device_id" or
 * "subserial", ignoring case. It passes a non-empty string value to
 * DynamicLogUtils.hookOnActivityCreate and then always continues into the real onCreate. The
 * companion object supplies the singleton that woven code obtains through aspectOf and hasAspect.
 */
package com.videogo.yssdk.dynamiclog.biz

import android.app.Activity
import android.text.TextUtils

import java.util.WeakHashMap

import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect

@Aspect
class YsDeviceInfoInterceptor {

    /**
     * Records activities already handled, so a second onCreate on the same instance skips the
     * scan; weak keys drop finished activities.
     */
    private val hookActivityMap = WeakHashMap<Activity, Any>()

    @Around("execution(void android.app.Activity.onCreate(..))")
    @Throws(Throwable::class)
    fun hookOnActivityCreate(proceedingJoinPoint: ProceedingJoinPoint) {
        try {
            val activity = proceedingJoinPoint.target as? Activity
            if (activity != null && !hookActivityMap.containsKey(activity)) {
                val intent = activity.intent
                val extras = intent.extras
                val intentKeys = extras?.keySet()
                var deviceIdKey: String? = null
                if (intentKeys != null) {
                    for (key in intentKeys) {
                        // The first matching key in the Bundle's key-set order wins.
                        if (key.contains("device_id", true) ||
                            key.contains("subserial", true)) {
                            deviceIdKey = key
                            break
                        }
                    }
                }
                if (deviceIdKey != null) {
                    // getString yields null when the value under that key is not a String, so such
                    // extras are ignored.
                    val deviceId = extras?.getString(deviceIdKey)
                    if (!TextUtils.isEmpty(deviceId)) {
                        DynamicLogUtils.hookOnActivityCreate(activity, deviceId!!)
                    }
                }
                // Marked even when no device id was found, so each instance is scanned once.
                hookActivityMap[activity] = this
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Outside the try, so the real onCreate always runs after the scan, and its exceptions
        // reach the caller.
        proceedingJoinPoint.proceed()
    }

    companion object {
        private var perSingletonInstance: YsDeviceInfoInterceptor? = null
        private var initFailureCause: Throwable? = null

        @JvmStatic
        fun aspectOf(): YsDeviceInfoInterceptor {
            if (perSingletonInstance == null) {
                throw NoAspectBoundException("com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor",
                    initFailureCause)
            }
            return perSingletonInstance!!
        }

        @JvmStatic
        fun hasAspect(): Boolean {
            return perSingletonInstance != null
        }

        // The singleton aspect instance is created once, when the class is initialized
        init {
            try {
                postClinit()
            } catch (e: Throwable) {
                initFailureCause = e
            }
        }

        private fun postClinit() {
            perSingletonInstance = YsDeviceInfoInterceptor()
        }
    }
}
