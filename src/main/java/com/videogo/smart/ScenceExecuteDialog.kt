/*
 * Shows a dialog while a smart scene runs, listing the scene's devices in a grid. The constructor
 * sets the layout and builds the view in its running state. A later call to setSceneExecuteResult
 * shows either the close icon or the retry and ignore buttons, and passes the result to the list
 * adapter. Retry rebuilds the view and asks the presenter to execute the same scene at the same
 * position again.
 */
package com.videogo.smart

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.videogo.model.v3.smart.SceneInfo
import com.videogo.smart.adapter.SceneDeviceAdapter
import com.videogo.stat.HikStat
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseDialog
import com.videogo.util.CommonUtils
import kotlin.math.min

/**
 * 场景执行弹框
 */
class ScenceExecuteDialog(var activity: Activity, var presenter: SmartSceneContract.Presenter, var sceneInfo: SceneInfo, var position: Int) : BaseDialog<BaseContract.Presenter>(activity) {
    /**
     * initView replaces this with a new adapter each time it runs, so setSceneExecuteResult always
     * updates the adapter attached to the list.
     */
    private lateinit var mListAdapter: SceneDeviceAdapter

    init {
        // The layout has to be set before initView runs, because every findViewById call depends
        // on it.
        setContentView(R.layout.scene_execute_dialog)
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.titleTv).text = sceneInfo.sceneName
        findViewById<ImageView>(R.id.closeIv).setOnClickListener { _ ->
            HikStat.onEvent(23017)
            closePage()
        }
        findViewById<Button>(R.id.ignoreBtn).setOnClickListener { _ ->
            HikStat.onEvent(23018)
            closePage()
        }
        findViewById<Button>(R.id.retryBtn).setOnClickListener { _ ->
            HikStat.onEvent(23019)
            // The rebuild comes first so the close icon and buttons are hidden and the list is
            // reset before the new execution starts.
            initView()
            presenter.executeSmartScene(sceneInfo, position)
        }
        // Starts in the running state, with no close icon and no buttons, until
        // setSceneExecuteResult reveals them.
        findViewById<ImageView>(R.id.closeIv).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.btnLayout).visibility = View.GONE
        mListAdapter = SceneDeviceAdapter(activity, findViewById(R.id.desList), sceneInfo.sceneDevices)
        findViewById<RecyclerView>(R.id.desList).adapter = mListAdapter
        findViewById<RecyclerView>(R.id.desList).layoutManager = mListAdapter.createGridLayoutManager()
        findViewById<RecyclerView>(R.id.desList).itemAnimator = DefaultItemAnimator()
        // 列表高度按设备数计算，最多显示 4 行
        findViewById<RecyclerView>(R.id.desList).layoutParams.height =
            CommonUtils.dip2px(activity, min(sceneInfo.sceneDevices.size, 4) * 46.0f)
    }

    /**
     * 设置执行结果，为true的时候显示关闭，为false的时候显示重试和忽略
     *
     * @param executeResult
     */
    fun setSceneExecuteResult(executeResult: Boolean) {
        // INVISIBLE keeps the close icon's space in the layout, while GONE removes the space of
        // the button row.
        findViewById<ImageView>(R.id.closeIv).visibility = if (executeResult) View.VISIBLE else View.INVISIBLE
        findViewById<LinearLayout>(R.id.btnLayout).visibility = if (executeResult) View.GONE else View.VISIBLE
        // Passes the same flag to the adapter that is currently attached to the list.
        mListAdapter.setSceneExecuteResult(executeResult)
    }

}
