/*
 * Detects whether the screen has a notch and how tall it is, picking a vendor-specific probe by
 * Build.MANUFACTURER for Huawei, Xiaomi, Oppo and Vivo. getNotchHeight calls hasNotchInScreen
 * first, then routes by the same names to a height getter, so any other manufacturer yields false
 * and 0.
 */
package com.videogo.playbackcomponent.util

import android.app.Activity
import android.content.Context
import android.os.Build
import com.videogo.widget.Utils

object NotchUtils {


    /**
     * 判断华为刘海屏是否有刘海
     *
     * @param context
     * @return false:无刘海, true:有刘海
     */
    fun isHuaweiNotchInScreen(context: Activity): Boolean {
        var ret = false
        // HwNotchSizeUtil is loaded by name through the activity's class loader; where it is
        // absent, any exception is swallowed without logging and ret stays false.
        try {
            val cl: ClassLoader = context.getClassLoader()
            val cl1 = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val m = cl1.getMethod("hasNotchInScreen")
            ret = m.invoke(cl1) as Boolean
        } catch (e: Exception) {
        }
        return ret
    }

    /**
     * 判断oppo刘海屏是否有刘海
     */
    fun isOppoNotchInScreen(context: Activity): Boolean {
        // Presence is read from a package-manager system feature flag rather than through
        // reflection.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    /**
     * 判断vivo刘海屏是否有刘海
     *
     * @param context
     * @return false:无刘海, true:有刘海
     */
    fun isVivoNotchInScreen(context: Activity): Boolean {
        var ret = false
        try {
            // FtFeature.isFeatureSupport is reached by reflection; if the class or method is
            // missing, the exception is printed and false is returned.
            val FtFeature = Class.forName("android.util.FtFeature")
            val method = FtFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            ret = method.invoke(FtFeature, 0x00000020) as Boolean //0x00000020是判断是否有刘海
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    /**
     * 判断xiaomi刘海屏是否有刘海
     *
     * @param context
     * @return false:无刘海, true:有刘海
     */
    fun isXiaomiNotchInScreen(context: Activity): Boolean {
        var ret = false
        try {
            val SystemProperties = Class.forName("android.os.SystemProperties")
            val method = SystemProperties.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            // The property default is 0 and only the value 1 counts as a notch, so an unset
            // property gives false.
            val hasNotch = method.invoke(SystemProperties, "ro.miui.notch", 0) as Int
            ret = 1 == hasNotch
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    /**
     * 小米手机获取刘海高度
     *
     * @param context
     * @return 刘海高度
     */
    fun getMIUINotchHeight(context: Context): Int {
        var ret = 0
        // getIdentifier returns 0 when the framework dimen is not defined, which leaves the result
        // at 0.
        val resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android")
        if (resourceId > 0) {
            ret = context.getResources().getDimensionPixelSize(resourceId)
        }
        return ret
    }

    /**
     * 获取oppo手机刘海高度
     */
    fun getNotchSizeAtOppo(): Int {
        // Fixed value, independent of the device.
        return 80
    }

    /**
     * 获取华为手机刘海高度
     *
     * @param context
     * @return 刘海高度
     */
    fun getNotchSizeAtHuawei(context: Context): Int {
        // Starts as {0, 0} so a failed reflective call still yields 0; index 1 of the returned
        // array is used as the height.
        var ret = intArrayOf(0, 0)
        try {
            val cl: ClassLoader = context.getClassLoader()
            val HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("getNotchSize")
            ret = get.invoke(HwNotchSizeUtil) as IntArray
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret[1]
    }

    fun getNotchSizeAtVivo(context: Context): Int {
        // The constant 27 is converted with Utils.dp2px for this context.
        val ret = Utils.dp2px(context, 27f)
        return ret
    }

    fun hasNotchInScreen(activity: Activity): Boolean {
        var ret = false
        val manufacturer = Build.MANUFACTURER
        // An empty manufacturer skips every probe and reports no notch.
        if (android.text.TextUtils.isEmpty(manufacturer)) {
            return ret
        }
        // Matching is the whole name ignoring case, e.g. "HUAWEI" matches while any other brand
        // falls through all branches.
        if (manufacturer.equals("huawei", ignoreCase = true)) {
            if (isHuaweiNotchInScreen(activity)) {
                ret = true
            }
        } else if (manufacturer.equals("xiaomi", ignoreCase = true)) {
            if (isXiaomiNotchInScreen(activity)) {
                ret = true
            }
        } else if (manufacturer.equals("oppo", ignoreCase = true)) {
            if (isOppoNotchInScreen(activity)) {
                ret = true
            }
        } else if (manufacturer.equals("vivo", ignoreCase = true)) {
            if (isVivoNotchInScreen(activity)) {
                ret = true
            }
        }
        return ret
    }

    fun getNotchHeight(activity: Activity): Int {
        var notchHeight = 0
        // Heights are looked up only after a notch is detected, so a failed vendor probe gives 0
        // even for Oppo's fixed value.
        val hasNotch = hasNotchInScreen(activity)
        if (!hasNotch) {
            return notchHeight
        }
        val manufacturer = Build.MANUFACTURER
        if (manufacturer.equals("huawei", ignoreCase = true)) {
            notchHeight = getNotchSizeAtHuawei(activity)
        } else if (manufacturer.equals("xiaomi", ignoreCase = true)) {
            notchHeight = getMIUINotchHeight(activity)
        } else if (manufacturer.equals("oppo", ignoreCase = true)) {
            notchHeight = getNotchSizeAtOppo()
        } else if (manufacturer.equals("vivo", ignoreCase = true)) {
            notchHeight = getNotchSizeAtVivo(activity)
        }
        return notchHeight
    }
}
