package com.videogo.push

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * One push channel (the app's long link, or a phone maker's push service), found through the
 * router by its path. The app sets it up with [initialize], switches it on and off, reads its
 * token, and turns the intent of a click on its system notification into an [EzPushReceiverInfo].
 */
interface IPushClient : IProvider {

    /** The protocol code of the channel (PushConsts.PROTO_TYPE_*). */
    fun getType(): Int

    fun isSupport(context: Context): Boolean

    fun initialize(context: Context, iPushOption: IPushOptions, ezMsgReceiverListener: EzMsgReceiverListener)

    fun turnOnPush()

    fun turnOffPush()

    fun getToken(): String?

    fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo?

    /** A string meta-data value of the application, or null. */
    fun getMateDataString(context: Context, key: String): String? {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString()
        } catch (e: Exception) {
            null
        }
    }

    /** An int meta-data value of the application, or null. */
    fun getMateDataInt(context: Context, key: String): Int? {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val value = info.metaData?.get(key)
            when (value) {
                is Int -> value
                null -> null
                else -> value.toString().toIntOrNull()
            }
        } catch (e: Exception) {
            null
        }
    }
}
