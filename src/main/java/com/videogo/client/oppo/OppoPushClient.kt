/*
 * Connects the app's push layer to the OPPO Heytap push SDK. isSupport initializes the SDK itself,
 * so it can be asked before initialize. initialize reads and strips the app key and secret from
 * meta-data, initializes the SDK again and registers through turnOnPush. Registration results
 * arrive in a callback that forwards each new register id to EzPushUtils. getToken asks the SDK
 * directly, and click intents are parsed locally.
 */
package com.videogo.client.oppo

import android.content.Context
import android.content.Intent
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.videogo.push.EzMsgReceiverListener
import com.videogo.push.EzPushReceiverInfo
import com.videogo.push.EzPushUtils
import com.videogo.push.IPushClient
import com.videogo.push.IPushOptions

@Route(path = "/push/OPushClient", name = "OPPO推送", extras = 9)
class OppoPushClient : IPushClient {

    companion object {
        const val TAG = "EzPush_Oppo_Client"
    }

    /**
     * Holds the last register id forwarded. The callback object in turnOnPush writes to it, so the
     * value is shared across repeated turnOnPush calls.
     */
    private var pushId: String = ""
    private lateinit var context: Context
    private var appKey: String? = null
    private var appSecret: String? = null

    override fun getType() = 14

    override fun init(context: Context?) {

    }

    override fun isSupport(context: Context): Boolean {
        HeytapPushManager.init(context, true);
        return HeytapPushManager.isSupportPush();
    }

    override fun initialize(context: Context, iPushOption: IPushOptions, ezMsgReceiverListener: EzMsgReceiverListener) {
        this.context = context
        this.appKey = getMateDataString(context, "OPPOPUSH_APPKEY")
        this.appSecret = getMateDataString(context, "OPPOPUSH_APPSECRET")
        // Missing credentials cause a return before init and registration, but context has already
        // been set by this point.
        if (appKey == null || appSecret == null) {
            return
        }
        // meta-data values carry an "OP_" prefix
        appKey = appKey!!.replace("OP_", "")
        appSecret = appSecret!!.replace("OP_", "")

        HeytapPushManager.init(context, true);
        turnOnPush()

    }

    override fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo? {
        val id = intent.extras?.getString("id")
        val username = intent.extras?.getString("username")
        val ext = intent.extras?.getString("ext")
        val alert = intent.extras?.getString("alert")
        val pushTime = intent.extras?.getString("pushTime")

        // If any of the five extras is missing, the result is null. pushTime must be numeric text:
        // "123" becomes 123, and anything else makes toLong throw.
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

    }

    /**
     * Depends on initialize having set context, appKey and appSecret. Registration is
     * asynchronous, and its outcome comes back only through the callback below.
     */
    override fun turnOnPush() {
        HeytapPushManager.register(context, appKey, appSecret, object : ICallBackResultService {
            override fun onRegister(responseCode: Int, registerId: String?) {
                Log.i(TAG, "onRegister responseCode : $responseCode  state : $registerId")
                // A null register id is skipped and an unchanged one is not sent again, so
                // refreshToken is called once per distinct id.
                registerId?.let {
                    if (pushId != registerId) {
                        pushId = registerId
                        EzPushUtils.refreshToken(registerId)
                    }
                }
            }

            override fun onUnRegister(responseCode: Int) {
                Log.i(TAG, "onUnRegister responseCode : $responseCode")
            }

            override fun onGetPushStatus(responseCode: Int, status: Int) {
                Log.i(TAG, "onGetPushStatus responseCode : $responseCode state : $status")
            }

            override fun onGetNotificationStatus(responseCode: Int, status: Int) {
                Log.i(TAG, "onGetNotificationStatus responseCode : $responseCode state : $status")
            }

            override fun onSetPushTime(responseCode: Int, pushTime: String?) {
                Log.i(TAG, "onSetPushTime responseCode : $responseCode pushTime : $pushTime")
            }
        })
    }

    /**
     * Reads the id from the SDK instead of the pushId field, so the result does not depend on
     * whether the register callback has run.
     */
    override fun getToken(): String? {
        return HeytapPushManager.getRegisterID()
    }
}
