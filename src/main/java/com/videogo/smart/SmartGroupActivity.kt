/*
 * Hosts two tabs in one activity group. Tab 1 is SmartSceneActivity and tab 2 is a mini-program
 * page built by RNModuleNavigator. Each tab is started through localActivityManager under an id
 * from tabWindowIds, and its window's decor view is shown in tabContent. The tab header is visible
 * only while MINI_PROGRAM_ENABLE is on. onCreate restores the last tab from
 * GlobalVariable.SMART_TAB_INDEX by simulating a click, and onClick writes 1 or 2 back. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, and a LogoutEvent
 * destroys both tab activities.
 */
package com.videogo.smart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.main.RootActivityGroup
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.reactnative.navigator.RNModuleNavigator
import com.videogo.stat.HikStat
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @ClassName: SmartGroupActivity
 * @Description: 智能 Tab 分组管理
 */
class SmartGroupActivity : RootActivityGroup(), View.OnClickListener {
    /**
     * Index 0 is the scene tab and index 1 is the mini-program tab. Reusing a fixed id lets
     * localActivityManager keep or replace the activity started under it.
     */
    private val tabWindowIds = arrayOf<String>("bt1", "bt2")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.smart_group_activity)
        // This registration is what lets onEventMainThread receive LogoutEvent. onDestroy removes
        // it.
        EventBus.getDefault().register(this)

        val miniEnable: Boolean = GrayConfigType.MINI_PROGRAM_ENABLE.getBooleanConfig()
        val tabTitle: LinearLayout = findViewById(R.id.tabTitle)
        tabTitle.visibility = if(miniEnable) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.tabTv1).setOnClickListener(this)
        findViewById<TextView>(R.id.tabTv2).setOnClickListener(this)

        // With the config on, a stored 2 reopens tab 2 and any other value, such as 0 on first
        // launch, opens tab 1. With the config off, the header is hidden and tab 1 is always
        // opened.
        if (miniEnable) {
            // 记忆 Tab
            val index = GlobalVariable.SMART_TAB_INDEX.get()
            when (index) {
                1 -> {
                    findViewById<TextView>(R.id.tabTv1).performClick()
                }
                2 -> {
                    findViewById<TextView>(R.id.tabTv2).performClick()
                }
                else -> {
                    findViewById<TextView>(R.id.tabTv1).performClick()
                }
            }

        } else {
            findViewById<TextView>(R.id.tabTv1).performClick()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tabTv1) {
            // The selected tab title is drawn at 25sp and the other at 16sp.
            findViewById<TextView>(R.id.tabTv1).setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f)
            findViewById<TextView>(R.id.tabTv2).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            val intent = Intent(this, SmartSceneActivity::class.java)
            val w: Window = localActivityManager.startActivity(tabWindowIds[0], intent)
            val d: View = w.decorView
            // The old content is removed first so the frame holds only one tab's view. This also
            // frees a reused decor view from its old parent, since addView rejects a view that
            // still has one.
            findViewById<FrameLayout>(R.id.tabContent).removeAllViews()
            findViewById<FrameLayout>(R.id.tabContent).addView(d)
            GlobalVariable.SMART_TAB_INDEX.set(1)

        } else if (v.id == R.id.tabTv2) {
            // Tab2 埋点触摸
            HikStat.onEvent(23070)

            findViewById<TextView>(R.id.tabTv1).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            findViewById<TextView>(R.id.tabTv2).setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f)
            // Unlike tab 1, this intent comes from the navigator and carries the user id and
            // hardware code.
            val intent = RNModuleNavigator.startYsMiniProgram(this, LocalInfo.getInstance().getUserID(),
                LocalInfo.getInstance().getHardwareCode())
            val w: Window = localActivityManager.startActivity(tabWindowIds[1], intent)
            val d: View = w.decorView
            findViewById<FrameLayout>(R.id.tabContent).removeAllViews()
            findViewById<FrameLayout>(R.id.tabContent).addView(d)
            GlobalVariable.SMART_TAB_INDEX.set(2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LogoutEvent) {
        // Both ids are cleared, whether or not each tab was ever opened.
        for (id in tabWindowIds) {
            destroyTabActivity(id)
        }
    }

    /**
     * onResume logs event 23071 when the remembered tab is the mini-program tab. It also re-reads
     * the config so the header's visibility follows any change made while the activity was paused.
     */
    protected override fun onResume() {
        super.onResume()

        // 小程序 Tab 进来的时候，埋点小程序访问
        val index = GlobalVariable.SMART_TAB_INDEX.get()
        if (index == 2) {
            HikStat.onEvent(23071)
        }

        val miniEnable: Boolean = GrayConfigType.MINI_PROGRAM_ENABLE.getBooleanConfig()
        val tabTitle: LinearLayout = findViewById(R.id.tabTitle)
        tabTitle.visibility = if(miniEnable) View.VISIBLE else View.GONE
    }

    private fun destroyTabActivity(id: String) {
        // This is null when no activity was started under the id, and then nothing is done.
        val activity: Activity? = localActivityManager.getActivity(id)
        if (activity != null) {
            val window: Window = activity.window
            val decorView: View = window.decorView
            // The decor view is detached from tabContent before destroyActivity is called with
            // finish set to true.
            if (decorView.getParent() is ViewGroup) {
                (decorView.getParent() as ViewGroup).removeView(decorView)
            }
            // Any throwable is printed and swallowed, so the logout loop still goes on to the next
            // id.
            try {
                localActivityManager.destroyActivity(id, true)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}
