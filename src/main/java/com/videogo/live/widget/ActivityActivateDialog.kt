/*
 * Shows a full-screen dialog that hosts a React Native screen, configured by a JSON string passed
 * to setParam before the dialog is shown. onCreate parses that string and dismisses the dialog if
 * it is empty, malformed, or missing "biz" or "entry". Otherwise it turns the JSON into a Bundle
 * and mounts the "EZHybrid" component in the layout's container. Starting and stopping the dialog
 * resume and pause the shared React instance manager. The dialog closes on back press or a
 * ValueAddPopupDismissEvent, and detaching unmounts the React view and unregisters from the event
 * bus.
 */
package com.videogo.live.widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.facebook.react.ReactRootView
import com.videogo.eventbus.mixedevent.ValueAddPopupDismissEvent
import com.videogo.ezhybridnativesdk.EZReactContextManager
import com.videogo.live.R
import com.videogo.util.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ActivityActivateDialog(@JvmField val activity: Activity) : Dialog(activity, R.style.CommonDialog) {

    @JvmField
    var param: String? = null
    @JvmField
    var reactRootView: ReactRootView? = null
    @JvmField
    var mContainer: FrameLayout? = null

    init {
        // Centres the window, removes decor padding and fills the screen so the React view covers
        // the whole display.
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setPadding(0, 0, 0, 0)

        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
    }

    /**
     * onCreate reads param only once, so this must be called before the dialog is first shown.
     */
    fun setParam(param: String) {
        this.param = param
    }

    // Copies string, int, long and nested object values of the JSON into the bundle
    private fun initRnBundle(b: Bundle, json: JSONObject) {
        // Values of other types, such as Double, Boolean, JSONArray and JSONObject.NULL, match no
        // branch and are dropped; for example {"biz":"a","n":3,"cfg":{"x":5}} yields string biz,
        // int n and a nested bundle cfg holding int x.
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            json.opt(key)?.let {
                when (it) {
                    is String -> b.putString(key, it)
                    is Int -> b.putInt(key, it)
                    is Long -> b.putLong(key, it)
                    is JSONObject -> {
                        val bundle = Bundle()
                        // The child bundle is stored before it is filled, which works because the
                        // recursion writes into the same Bundle object.
                        b.putBundle(key, bundle)
                        initRnBundle(bundle, it)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Once onCreate has made the dialog non-cancelable, the default handling no longer closes
        // it, so dismiss is called explicitly.
        super.onBackPressed()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (TextUtils.isEmpty(param)) {
            // The dismiss is posted to run after the current show call has finished, not called in
            // the middle of onCreate.
            window?.decorView?.post { dismiss() }
            return
        }

        val json = try {
            JSONObject(param)
        } catch (e: Exception) {
            e.printStackTrace()
            window?.decorView?.post { dismiss() }
            return
        }

        if (json.opt("biz") == null || json.opt("entry") == null) {
            window?.decorView?.post { dismiss() }
            return
        }
        setContentView(R.layout.live_widget_rn_container)

        mContainer = findViewById(R.id.container)
        setCancelable(false)

        reactRootView = ReactRootView(context)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        reactRootView?.layoutParams = lp

        val bundle = Bundle()
        initRnBundle(bundle, json)
        reactRootView?.startReactApplication(EZReactContextManager.getReactNativeHost().reactInstanceManager,
                "EZHybrid", bundle)
        // Clears the container so it only ever holds this one root view.
        mContainer?.removeAllViews()
        mContainer?.addView(reactRootView)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        mContainer?.removeAllViews()
        // The React app is unmounted before the reference is dropped, so the view no longer stays
        // attached to the shared instance manager.
        reactRootView?.unmountReactApplication()
        reactRootView = null
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread because dismiss changes the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialogCloseEvent(event: ValueAddPopupDismissEvent) {
        LogUtil.debugLog("dialogClose", event.toString())
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // A null back-button handler is passed, so React does not take over back presses here.
        EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostResume(activity, null)
    }

    override fun onStop() {
        super.onStop()
        EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostPause(activity)
    }
}
