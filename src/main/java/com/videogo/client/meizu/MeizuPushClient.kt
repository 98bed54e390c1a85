/*
 * Connects the app's push layer to the Meizu push SDK on Meizu devices. initialize must run first:
 * it stores the context and reads the app id and key from meta-data, and turnOnPush, turnOffPush
 * and getToken all depend on those fields. Click intents are turned into an EzPushReceiverInfo
 * without calling the SDK.
 */
package com.videogo.client.meizu

import android.content.Context
import android.content.Intent
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.meizu.cloud.pushsdk.PushManager
import com.videogo.push.EzMsgReceiverListener
import com.videogo.push.EzPushReceiverInfo
import com.videogo.push.IPushClient
import com.videogo.push.IPushOptions
import com.videogo.util.RomUtils

@Route(path = "/push/MeizuPushClient", name = "魅族推送", extras = 9)
class MeizuPushClient : IPushClient {

    companion object {
        const val TAG = "EzPush_Meizu_Client"
    }

    /**
     * Only initialize sets this, so any earlier call that reads it throws because the lateinit
     * property is still uninitialized.
     */
    lateinit var context: Context
    private var appId: String? = null
    private var appKey: String? = null

    override fun getType(): Int {
        return 13
    }

    override fun init(context: Context?) {

    }

    override fun isSupport(context: Context): Boolean {
        return RomUtils.checkMZDevice(context)
    }

    override fun initialize(context: Context, iPushOption: IPushOptions, ezMsgReceiverListener: EzMsgReceiverListener) {
        this.context = context
        this.appId = getMateDataString(context, "MEIZUPUSH_APPID")
        this.appKey = getMateDataString(context, "MEIZUPUSH_APPKEY")
        Log.i(TAG,"init appId : $appId appKey : $appKey");
        // If either value is missing, setup stops without registering, and both fields stay null
        // for any later turnOnPush or turnOffPush call.
        if (appId == null || appKey == null) {
            return
        }
        // meta-data values carry an "MZ_" prefix
        appId = appId!!.replace("MZ_", "")
        appKey = appKey!!.replace("MZ_", "")
        PushManager.register(context, appId, appKey)
    }

    override  fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo? {
        val id = intent.extras?.getString("id")
        val username = intent.extras?.getString("username")
        val ext = intent.extras?.getString("ext")
        val alert = intent.extras?.getString("alert")
        val pushTime = intent.extras?.getString("pushTime")

        // All five extras must be present as strings, and one missing extra gives null instead of
        // a partial record. pushTime must be numeric text: "123" becomes 123, and anything else
        // makes toLong throw.
        if (id == null || username == null || ext == null || alert == null || pushTime == null) {
            return null
        }
        val info = EzPushReceiverInfo()
        info.pushTime = pushTime.toLong()
        info.username = username
        info.id = id
        info.ext = ext
        info.alert = alert
        return info
    }

    override fun turnOffPush() {
        Log.i(TAG, "turnOffPush : $appId appKey : $appKey");
        PushManager.unRegister(context, appId, appKey)
    }

    override fun turnOnPush() {
        Log.i(TAG, "turnOnPush : $appId appKey : $appKey")
        PushManager.register(context, appId, appKey)
    }

    override fun getToken(): String? {
        return PushManager.getPushId(context)
    }
}
