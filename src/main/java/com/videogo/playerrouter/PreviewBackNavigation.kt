/*
 * Exposes the preview-back screen as an ARouter service. Both startPreviewBack overloads open
 * PreviewBackActivity for a device serial and channel. The second overload also passes a
 * share-element name and the element's on-screen bounds, so the activity can animate from it.
 */
package com.videogo.playerrouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.common.ActivityStack
import com.videogo.xrouter.service.PreviewBackService

@Route(path = "/previewback/PreviewBackService", name = "PreviewBackService", extras = 9)
class PreviewBackNavigation : PreviewBackService {
    /**
     * Records the view's top-left corner in screen coordinates along with its size; a 320x180 view
     * at (40, 300) yields LEFT 40, TOP 300, WIDTH 320, HEIGHT 180.
     */
    fun buildShareBundle(shareElement: View): Bundle {
        val locations = IntArray(2)
        shareElement.getLocationOnScreen(locations)
        val bundle = Bundle()
        val left = locations[0]
        val top = locations[1]
        val width = shareElement.width
        val height = shareElement.height
        bundle.putInt("com.videogo.EXTRA_SHARE_ELEMENT_LEFT", left)
        bundle.putInt("com.videogo.EXTRA_SHARE_ELEMENT_TOP", top)
        bundle.putInt("com.videogo.EXTRA_SHARE_ELEMENT_WIDTH", width)
        bundle.putInt("com.videogo.EXTRA_SHARE_ELEMENT_HEIGHT", height)
        return bundle
    }

    override fun init(context: Context) {

    }

    override fun startPreviewBack(
        activity: Activity?,
        deviceSerial: String,
        channelNo: Int
    ) {
        // With no activity given, the current one from ActivityStack is used; if there is none,
        // nothing is started.
        val act = activity ?: (ActivityStack.getInstance().getCurrentActivity() ?: return)
        act.startActivity(
            Intent(act, PreviewBackActivity::class.java)
                .putExtra(
                    "com.videogo.EXTRA_DEVICE_ID", deviceSerial
                ).putExtra("com.videogoEXTRA_FROM_PAGE", act.javaClass.simpleName)
                .putExtra(
                    "com.videogo.EXTRA_CHANNEL_NO", channelNo
                )
        )
    }

    override fun startPreviewBack(
        activity: Activity?,
        deviceSerial: String,
        channelNo: Int,
        shareElement: View,
        shareName: String
    ) {
        val act = activity ?: (ActivityStack.getInstance().getCurrentActivity() ?: return)
        val intent = Intent(act, PreviewBackActivity::class.java)
        intent.putExtra(
            "com.videogo.EXTRA_DEVICE_ID", deviceSerial
        )
        intent.putExtra(
            "com.videogo.EXTRA_CHANNEL_NO", channelNo
        )
        intent.putExtra("com.videogo.EXTRA_SHARE_ELEMENT_NAME", shareName)
        intent.putExtra("com.videogoEXTRA_FROM_PAGE", act.javaClass.simpleName)
        intent.putExtra("com.videogo.EXTRA_SHARE_ELEMENT_INFO", buildShareBundle(shareElement))
        act.startActivity(intent)
        // Passing 0 for both animations turns off the default window transition and leaves the
        // entry to the activity's own share-element animation.
        act.overridePendingTransition(0, 0)
    }
}
