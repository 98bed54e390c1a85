package com.videogo.yssdk.app

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.stat.HikStat
import com.videogo.xrouter.service.YsSdkService
import com.videogo.yssdk.dynamiclog.biz.DynamicLogController
import com.videogo.yssdk.dynamiclog.biz.DynamicLogUtils
import java.util.HashMap

/**
 * Takes the user actions React Native pages report: clicks on their views (by view tag), page
 * shows, the views that can be clicked, and numbered actions.
 */
@Route(path = "/yssdk/YsSdkService", name = "YsSdkService", extras = 9)
class YsSdkServiceImpl : YsSdkService {

    override fun init(context: Context?) {
    }

    override fun onRnViewClick(viewTag: Int) {
        val controller = DynamicLogController.INSTANCE
        // The touched view found for the gesture is used when it carries the tag; else the
        // current page is searched for it.
        val touchView = controller.getRnTouchView()
        val view = if (touchView != null && touchView.id == viewTag) touchView
            else LifeCycleManager.getInstance().getCurrentActivity()?.findViewById<android.view.View>(viewTag)
        if (view != null && controller.isViewClickValid(view)) {
            controller.setViewClick(view)
            if (controller.enable) {
                DynamicLogUtils.hookOnViewClick(view, true)
            }
        }
    }

    override fun onRnPageShow(videoLevel: String?) {
        LifeCycleManager.getInstance().onRnPageShow(videoLevel)
    }

    override fun onPrepareRnView(viewTag: Int, isPlayLive: Boolean, params: HashMap<*, *>?) {
        DynamicLogController.INSTANCE.updateRnViewStatus(viewTag, true)
    }

    override fun onUserAction(actionId: Int, extra: String?) {
        if (extra.isNullOrEmpty()) HikStat.onEvent(actionId) else HikStat.onEvent(actionId, extra)
    }
}
