/*
 * Full-screen transparent dialog that hosts a React Native view. setParam supplies a JSON string
 * and must be called before show, because onCreate reads it, checks it, flattens it into a Bundle
 * and starts the EZHybrid app in the container. While attached, the dialog listens on EventBus for
 * a dismiss event. onStart and onStop forward resume and pause to the shared React instance
 * manager only when the host activity is on top.
 */
package com.videogo.valueadd.popup

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.facebook.react.ReactRootView
import com.videogo.common.ActivityStack
import com.videogo.eventbus.mixedevent.ValueAddPopupDismissEvent
import com.videogo.ezhybridnativesdk.EZReactContextManager
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.valueadd.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ValueAddPopupDialog(private val hostActivity:Activity) : Dialog(hostActivity,R.style.CommonDialog_Transparent) {
    private var param: String? = null
    private var reactRootView: ReactRootView? = null
    private var container: FrameLayout? = null

    init {
        window!!.setGravity(Gravity.CENTER)
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.setWindowAnimations(R.style.ValueAddDialogAnimations)
        val wl = window!!.attributes
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        wl.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = wl
    }

    /**
     * Copies a JSON object into the bundle recursively. Strings, ints and longs are copied
     * directly, nested objects become child bundles, and any other value (arrays, booleans,
     * doubles, JSON null) is dropped. For example, {"biz":"a","n":1,"x":{"k":2}} gives string biz,
     * int n and a bundle x that holds int k.
     */
    private fun putJsonIntoBundle(bundle: Bundle, json: JSONObject) {
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = json.opt(key)
            if (value is String) {
                bundle.putString(key, value)
            } else if (value is Int) {
                bundle.putInt(key, value)
            } else if (value is Long) {
                bundle.putLong(key, value)
            } else if (value is JSONObject) {
                val childBundle = Bundle()
                bundle.putBundle(key, childBundle)
                putJsonIntoBundle(childBundle, value)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty or unparsable param, or JSON without biz or entry, ends the dialog. The dismiss
        // is posted to the decor view rather than called inside onCreate, and the content view is
        // never set.
        if (TextUtils.isEmpty(param)) {
            window!!.decorView.post { dismiss() }
            return
        }
        val json: JSONObject = try {
            JSONObject(param)
        } catch (e: Exception) {
            e.printStackTrace()
            window!!.decorView.post { dismiss() }
            return
        }
        if (json.opt("biz") == null || json.opt("entry") == null) {
            window!!.decorView.post { dismiss() }
            return
        }
        setContentView(R.layout.valueadd_popup_rn_dialog)
        container = findViewById<View>(R.id.container) as FrameLayout
        // Touch and back do not cancel the dialog, but back still closes it because onBackPressed
        // calls dismiss explicitly.
        setCancelable(false)
        reactRootView = ReactRootView(context)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        reactRootView?.setLayoutParams(params)
        val bundle = Bundle()
        putJsonIntoBundle(bundle, json)
        // sessionId and host are written after the JSON copy, so they override any same-named keys
        // in param.
        bundle.putString("sessionId", GlobalVariable.SESSION_ID.get())
        bundle.putString("host", LocalInfo.getInstance().servAddr)
        reactRootView?.startReactApplication(EZReactContextManager.getReactNativeHost().reactInstanceManager,"EZHybrid",bundle)
        container?.removeAllViews()
        container?.addView(reactRootView)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        // The React view is unmounted and released before the window detaches, and the EventBus
        // registration is removed so later dismiss events no longer reach this dialog.
        container?.removeAllViews()
        if (reactRootView != null) {
            reactRootView?.unmountReactApplication()
            reactRootView = null
        }
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialogCloseEvent(event: ValueAddPopupDismissEvent) {
        LogUtil.debugLog("dialogClose", event.toString())
        dismiss()
    }


    override fun onStart() {
        super.onStart()
        val currentActivity: Activity? = ActivityStack.getInstance().currentActivity
        if (currentActivity == hostActivity) {
            EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostResume(hostActivity, null)
        }
    }

    override fun onStop() {
        super.onStop()
        val currentActivity: Activity? = ActivityStack.getInstance().currentActivity
        if (currentActivity == hostActivity) {
            EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostPause(hostActivity)
        }
    }

    fun setParam(param: String) {
        this.param = param
    }
}
