/*
 * Serves as the entry page for starting a dynamic-log mode from a scanned code. On creation it
 * closes with a toast if DynamicLogController already reports input, select, check or flow mode.
 * Otherwise the scan button, once the controller is enabled and camera permission is granted,
 * opens the capture page. The returned text's prefix picks a mode number for the presenter to
 * verify, and the presenter's startInput call closes this page on success.
 */
package com.videogo.yssdk.dynamiclog.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.permission.PermissionHelper
import com.videogo.ui.BaseActivity
import com.videogo.util.ToastUtils
import com.videogo.widget.TitleBar
import com.videogo.xrouter.navigator.AddDeviceNavigator
import com.oblatix.xrouter.XRouter
import com.videogo.yssdk.R
import com.videogo.yssdk.dynamiclog.biz.DynamicLogController
import org.json.JSONObject

@Route(path = "/yssdk/YsActionEventActivity", extras = 5)
class YsActionEventActivity : BaseActivity<YsActionEventContract.Presenter>(), YsActionEventContract.View {

    @BindView(R.id.title_bar)
    lateinit var titleBar: TitleBar
    @BindView(R.id.scan_btn)
    lateinit var scanBtn: View

    private val presenter = YsActionEventPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These checks come before setPresenter and setContentView, so an early return leaves the
        // lateinit views unbound and the page unused.
        if (DynamicLogController.INSTANCE.isInputMode()) {
            ToastUtils.showShort("当前已经处于录入模式，如需退出请关闭APP！")
            finish()
            return
        } else if (DynamicLogController.INSTANCE.isSelectMode()) {
            ToastUtils.showShort("当前已经处于圈选模式，如需退出请关闭APP！")
            finish()
            return
        } else if (DynamicLogController.INSTANCE.isCheckMode()) {
            ToastUtils.showShort("当前已经处于检查模式，如需退出请关闭APP！")
            finish()
            return
        } else if (DynamicLogController.INSTANCE.isFlowMode()) {
            ToastUtils.showShort("当前已经处于流量地图模式，如需退出请关闭APP！")
            finish()
            return
        }
        // Registered before any scan result can arrive, since onActivityResult reaches the
        // presenter through getPresenter().
        setPresenter(presenter)
        setContentView(R.layout.ys_action_event_layout)
        // Must follow setContentView so the title bar and scan button ids exist; it also wires
        // onViewClicked to the scan button.
        ButterKnife.bind(this)
        titleBar.setTitle("有数平台助手")
        titleBar.addBackButton {
            onBackPressed()
        }
    }

    @OnClick(R.id.scan_btn)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.scan_btn -> {
                // Stops before asking for the camera when the controller is not enabled.
                if (!DynamicLogController.INSTANCE.enable) {
                    showToast("有数SDK未激活！")
                    return
                }
                PermissionHelper.requestCamera(this, CameraPermissionCallback())

            }
        }
    }

    /** With the camera allowed, the code scanner opens and answers this page with what it read. */
    inner class CameraPermissionCallback : PermissionHelper.PermissionListener {
        override fun permissionGranted(requestCode: Int) {
            // 1: the scanner answers with {"result": ...} as it does for a page that asked for a scan
            XRouter.getRouter().create(AddDeviceNavigator::class.java).toCaptureActivity(1, false, null)
        }

        /**
         * Denied, rationale and cancel outcomes all show the same toast and open nothing.
         */
        override fun permissionDenied(requestCode: Int) {
            showToast("需要相机权限才能扫码")
        }

        override fun permissionRationale(requestCode: Int) {
            showToast("需要相机权限才能扫码")
        }

        override fun permissionCancel(requestCode: Int) {
            showToast("需要相机权限才能扫码")
        }

        override fun permissionSetting(requestCode: Int) {
        }
    }

    /**
     * Called by the presenter once the platform returns a token for the scanned code, so the page
     * closes right after verification.
     */
    override fun startInput() {
        finish()
    }

    /**
     * Acts on any returned intent carrying a "result" string, whatever the request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val extraString = data.getStringExtra("result")
            if (extraString != null) {
                val resultJsonObject = JSONObject(extraString)
                // optString yields an empty string when the key is absent, which matches no prefix
                // below and gives type 0.
                val result = resultJsonObject.optString("result")
                // 根据二维码前缀确定要开启的模式
                val type: Int = when {
                    result.startsWith("YS_ADD") -> 1
                    result.startsWith("YS_EDIT") -> 2
                    result.startsWith("YS_SELECT") -> 3
                    result.startsWith("YS_FILL") -> 4
                    result.startsWith("YS_TRAFFIC") -> 5
                    else -> 0
                }
                // The full scanned text, prefix included, is sent as the code to verify.
                getPresenter().checkQrCode(type, result)
            }
        }
    }
}
