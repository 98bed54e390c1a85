/*
 * Implements the push client interface over a persistent connection singleton registered under a
 * router path. initialize must come first: it stores the options and installs a callback that
 * forwards event codes and raw data strings to the receiver listener. turnOnPush reads the server
 * and session settings from those options to set up and start the connection, and turnOffPush
 * stops and tears it down. The client reports type 99, no token, support on every device and no
 * click parsing.
 */
package com.videogo.client.longlink

import android.content.Context
import android.content.Intent
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.oblatix.longlink.EzLongLink
import com.google.gson.Gson
import com.videogo.push.EzMsgReceiverListener
import com.videogo.push.EzPushReceiverInfo
import com.videogo.push.IPushClient
import com.videogo.push.IPushOptions

@Route(path = "/push/EzPush",
        name = "示例长连接",
        extras = 9)
class LongLinkPushClient : IPushClient {
    /**
     * Assigned in initialize; calling turnOnPush first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iPushOptions: IPushOptions
    override fun init(context: Context?) {
    }

    companion object {
        const val TAG = "EzPush_LongLinkClient"
    }

    override fun isSupport(context: Context): Boolean {
        return true
    }

    override fun turnOnPush() {
        Log.i(TAG, "turnOnPush ")
        var sAddr = iPushOptions.getServerAddress()
        var sPort = iPushOptions.getServerPort()
        var sCfg = iPushOptions.getConfigPath()
        var appType = iPushOptions.getAppType()
        var phoneId = iPushOptions.getPhoneId()
        var userId = iPushOptions.getUserId()
        var session = iPushOptions.getSession()
        // The connection is set up again with the current options on every turnOnPush, right
        // before start.
        EzLongLink.getInstance().initliaze(sAddr, sPort, sCfg, appType, phoneId, userId, session)
        EzLongLink.getInstance().start()
    }
    
    override fun turnOffPush() {
        // Stop is called before fini.
        EzLongLink.getInstance().stop()
        EzLongLink.getInstance().fini()
    }

    override fun getType(): Int {
        return 99
    }

    override fun getToken(): String? {
        return null
    }

    override fun initialize(context: Context, iPushOption: IPushOptions, ezMsgReceiverListener: EzMsgReceiverListener) {
        iPushOptions = iPushOption
        EzLongLink.getInstance().setEzLongLinkCallbackListener(object : EzLongLink.EzLongLinkCallbackListener {
            override fun logCallback(s: String?) {
                Log.i("EzLongPush_LongLink", "logCallback : " + s)
            }

            override fun eventCallback(i: Int) {
                // Event codes are passed to the listener unchanged.
                ezMsgReceiverListener.onEventReceiver(i)
                Log.i(TAG, "eventCallback : " + i)
            }

            override fun dataCallback(data: String?) {
                Log.i(TAG, "dataCallback : " + data);
                // Null data is skipped; Gson throws on malformed JSON before the listener is
                // reached, and the parsed object is only logged while the raw string goes to the
                // listener.
                data?.let {
                    var ezPushReceiverInfo = Gson().fromJson(it, EzPushReceiverInfo::class.java)
                    Log.i(TAG, "dataCallback ezPushReceiverInfo = : " + ezPushReceiverInfo);
                    ezMsgReceiverListener.onEzPushReceiver(it)
                }
            }

        })
    }

    override fun getMateDataString(context: Context, key: String): String? {
        // Delegates to the interface's default implementation.
        return super.getMateDataString(context, key)
    }

    override fun getMateDataInt(context: Context, key: String): Int? {
        return super.getMateDataInt(context, key)
    }

    override fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo? {
        // Returns null for every intent.
        return null
    }

}
