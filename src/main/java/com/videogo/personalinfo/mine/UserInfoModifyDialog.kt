/*
 * Shows a full-screen, non-cancelable dialog that hosts a React Native view. The view is started
 * with the JSON parameters from setParam, plus the session ID and server address. setParam must be
 * called before the dialog is first shown, because onCreate reads the parameters and dismisses the
 * dialog at once when they are absent or lack "biz" or "entry". The dialog closes on back press or
 * when a PersonalInfoDialogDismissEvent arrives on the event bus; detaching from the window
 * unmounts the React view and unregisters from the bus. Start and stop are passed to the shared
 * React instance manager only while the owning activity is the current one.
 */
package com.videogo.personalinfo.mine

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.facebook.react.ReactRootView
import com.videogo.common.ActivityStack
import com.videogo.eventbus.mixedevent.PersonalInfoDialogDismissEvent
import com.videogo.ezhybridnativesdk.EZReactContextManager
import com.videogo.personalinfo.R
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

internal class UserInfoModifyDialog(private val activity:Activity): Dialog(activity, R.style.CommonDialog_Transparent) {

    private var param: JSONObject? = null

    var container: FrameLayout? = null

    private var reactRootView: ReactRootView? = null

    /**
     * Makes the window fill the screen with no decor padding, before any content is set.
     */
    init {
        window!!.setGravity(Gravity.CENTER)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
    }

    fun setParam(param: JSONObject) {
        this.param = param
    }

    /**
     * Copies only String, Int, Long and nested JSONObject values, recursing into objects; other
     * values such as booleans, doubles, arrays or JSONObject.NULL are skipped. For example
     * {"biz":"a","n":3,"x":true} yields a bundle holding only biz and n.
     */
    private fun putJsonIntoBundle(bundle: Bundle, json: JSONObject) {
        json.keys().forEach {
            val objectInfo = json.opt(it) ?: return@forEach
            when (objectInfo) {
                is String -> bundle.putString(it, objectInfo)
                is Int -> bundle.putInt(it, objectInfo)
                is Long -> bundle.putLong(it, objectInfo)
                is JSONObject -> {
                    bundle.putBundle(it, Bundle().apply {
                        putJsonIntoBundle(this, objectInfo)
                    })
                }
            }
        }
    }

    /**
     * onCreate makes the dialog non-cancelable, so the super call alone does not close it; the
     * explicit dismiss does, and that in turn runs the cleanup in onDetachedFromWindow.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (param == null) {
            // Dismissal is posted rather than called directly, so it runs after onCreate returns.
            window!!.decorView.post { dismiss() }
            return
        }
        try {
            if(param!!.opt("biz") == null || param!!.opt("entry") == null) {
                window!!.decorView.post { dismiss() }
                return
            }
        } catch (e : Exception) {
            e.printStackTrace()
            window!!.decorView.post { dismiss() }
            return;
        }
        setContentView(R.layout.modify_user_info_rn_dialog)
        container = findViewById(R.id.container)
        setCancelable(false)
        reactRootView = ReactRootView(context)
        reactRootView!!.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val bundle = Bundle()
        putJsonIntoBundle(bundle, param!!)
        // These are added after the parameters, so they replace any sessionId or host key the JSON
        // carried.
        bundle.putString("sessionId", GlobalVariable.SESSION_ID.get())
        val localInfo = LocalInfo.getInstance()
        bundle.putString("host", localInfo.servAddr)
        reactRootView?.startReactApplication(
            EZReactContextManager.getReactNativeHost().reactInstanceManager,
            "EZHybrid",
            bundle
        )

        container?.removeAllViews()
        container?.addView(reactRootView)

        // Registration happens only on this path, which is why the detach cleanup checks before
        // unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        container?.removeAllViews()
        reactRootView?.let {
            it.unmountReactApplication()
            reactRootView = null
        }
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialogCloseEvent(event: PersonalInfoDialogDismissEvent) {
        LogUtil.debugLog("dialogClose", event.toString())
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        if (ActivityStack.getInstance().getCurrentActivity() == activity) {
            EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostResume(
                activity,
                null
            )
        }
    }

    override fun onStop() {
        super.onStop()
        if (ActivityStack.getInstance().getCurrentActivity() == activity) {
            EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostPause(activity)
        }
    }
}
