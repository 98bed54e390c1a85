/*
 * Shows a dialog with three choices: close, manual scene and automatic scene. Each choice closes
 * the dialog through closePage before it does anything else. The two scene choices also log a
 * HikStat event and then open the matching scene editor through RNDeviceIntelligentNavigator,
 * using the activity passed to the constructor.
 */
package com.videogo.smart

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.videogo.reactnative.navigator.RNDeviceIntelligentNavigator
import com.videogo.stat.HikStat
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseDialog

/**
 * 创建智联场景弹窗
 */
class SceneAddDialog(
    var activity: Activity,
    var manualView: View?,
    var autoView: View?
    ) : BaseDialog<BaseContract.Presenter>(activity) {

        /**
         * The layout must be set before initView runs, because initView finds its views by id in
         * this layout.
         */
        init {
            setContentView(R.layout.scene_add_dialog)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.closeIv).setOnClickListener(CloseClickListener(this))

        findViewById<RelativeLayout>(R.id.manualSceneLayout)
            .setOnClickListener(ManualClickListener(this))
        findViewById<RelativeLayout>(R.id.autoSceneLayout)
            .setOnClickListener(AutoClickListener(this))
    }

        /**
         * The listeners are nested rather than inner classes, so they hold the dialog in a field
         * to reach closePage and activity.
         */
        private class CloseClickListener(val dialog: SceneAddDialog) : View.OnClickListener {

            override fun onClick(view: View?) {
                dialog.closePage()
            }
        }

        private class ManualClickListener(val dialog: SceneAddDialog) : View.OnClickListener {

            override fun onClick(it: View?) {
                HikStat.onEvent(23022)
                // The dialog is closed first, and the editor is then opened with fixed literal
                // arguments and the common background color.
                dialog.closePage()
                RNDeviceIntelligentNavigator.goIntelligentHandleScene(dialog.activity, 0, false, "", null,
                    R.color.common_bg)
        }
    }

        private class AutoClickListener(val dialog: SceneAddDialog) : View.OnClickListener {

            override fun onClick(it: View?) {
                HikStat.onEvent(23023)
                // The same order applies here: log the event, close the dialog, then open the
                // automatic-scene editor with fixed arguments.
                dialog.closePage()
                RNDeviceIntelligentNavigator.goIntelligentAutoScene(dialog.activity, 0, null, null, 0, false, "",
                    null, R.color.common_bg)
        }
    }
}
