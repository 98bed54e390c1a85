/*
 * Hosts two tabs that share the tabContent container: a SmartFragment and a React fragment.
 * onCreate builds or restores both fragments, then picks the start tab by simulating a click, so
 * every tab change goes through onClick. onClick shows one fragment, hides the other, resizes the
 * two labels and writes the chosen index to GlobalVariable.SMART_TAB_INDEX. onCreate and onResume
 * read that index back. initFragments must run before any click, because onClick uses both
 * lateinit fragment fields.
 */
package com.videogo.smart

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.videogo.ezhybridnativesdk.EZReactFragment
import com.videogo.main.RootActivity
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.reactnative.navigator.RNModuleNavigator
import com.videogo.stat.HikStat
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo

class SmartTabActivity : RootActivity(), View.OnClickListener {


    /**
     * Set only by initFragments, either to a restored fragment or to a new one.
     */
    private lateinit var mSmartFragment: SmartFragment
    private lateinit var mEZReactFragment: EZReactFragment

    @SuppressLint("Range")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.smart_group_activity)
        // Must run before the performClick calls below, because onClick reads both fragments.
        initFragments()

        val miniProgramEnable = GrayConfigType.MINI_PROGRAM_ENABLE.booleanConfig
        val tabTitle = findViewById<LinearLayout>(R.id.tabTitle)
        // When the config is false the tab row is gone, so the user cannot switch tabs and the
        // start tab is always tab 1.
        tabTitle.visibility = if (miniProgramEnable) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.tabTv1).setOnClickListener(this)
        findViewById<TextView>(R.id.tabTv2).setOnClickListener(this)

        // Restores the last tab. A stored 2 opens tab 2; a stored 1, any other value (such as 5)
        // or null opens tab 1.
        if (miniProgramEnable) {
            val value = GlobalVariable.SMART_TAB_INDEX.get()
            if (value != null) {
                when (value) {
                    1 -> {
                        // performClick goes through onClick, which sets the label sizes, fragment
                        // visibility and stored index in one place.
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
                findViewById<TextView>(R.id.tabTv1).performClick();
            }
        } else {
            findViewById<TextView>(R.id.tabTv1).performClick();
        }

    }

    override fun onResume() {
        super.onResume()
        // 进入小程序入口的统计
        val value = GlobalVariable.SMART_TAB_INDEX.get()
        if (value != null) {
            when (value) {
                2 -> {
                    // Logged only when the stored index is 2, so this event fires on resume only
                    // while tab 2 is the last one chosen.
                    HikStat.onEvent(23071)
                }
            }
        }
        val miniProgramEnable = GrayConfigType.MINI_PROGRAM_ENABLE.booleanConfig
        val tabTitle = findViewById<LinearLayout>(R.id.tabTitle)
        // The config is read again on each resume, so the row's visibility follows the current
        // value rather than the one seen in onCreate.
        tabTitle.visibility = if (miniProgramEnable) View.VISIBLE else View.GONE
    }

    /**
     * 初始化Fragment
     */
    fun initFragments() {
        val supportFragmentManager = supportFragmentManager
        // The tags let fragments that the FragmentManager restored after recreation be reused.
        // They are reused only if both are found; otherwise both are created and added again.
        val restoredSmart = supportFragmentManager.findFragmentByTag("智能场景") as? SmartFragment
        val restoredReact = supportFragmentManager.findFragmentByTag("小程序") as? EZReactFragment
        if (restoredSmart != null && restoredReact != null) {
            mSmartFragment = restoredSmart
            mEZReactFragment = restoredReact
            return
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        mSmartFragment = SmartFragment()

        mEZReactFragment =
                RNModuleNavigator.createYsMiniProgramFragment(LocalInfo.getInstance().userID,
                        LocalInfo.getInstance().hardwareCode)

        // The smart fragment starts visible and the React one hidden. Later switches use show and
        // hide instead of replace, so neither fragment is removed from the container.
        beginTransaction.add(R.id.tabContent, mSmartFragment, "智能场景").show(mSmartFragment)
        beginTransaction.add(R.id.tabContent, mEZReactFragment, "小程序").hide(mEZReactFragment)
        beginTransaction.commit();
    }


    @SuppressLint("WrongConstant")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tabTv1 -> {
                // The selected label is 25sp and the other is 16sp.
                findViewById<TextView>(R.id.tabTv1).setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
                findViewById<TextView>(R.id.tabTv2).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                val supportFragmentManager = supportFragmentManager
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.show(mSmartFragment).hide(mEZReactFragment).commit()
                GlobalVariable.SMART_TAB_INDEX.set(1)
            }
            R.id.tabTv2 -> {
                // This also fires when onCreate simulates a click on tab 2.
                HikStat.onEvent(23070)
                findViewById<TextView>(R.id.tabTv1).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                findViewById<TextView>(R.id.tabTv2).setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
                val supportFragmentManager = supportFragmentManager
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.show(mEZReactFragment).hide(mSmartFragment).commit()
                // Stored so the next onCreate reopens this tab and onResume logs its event.
                GlobalVariable.SMART_TAB_INDEX.set(2)
            }
        }
    }

}
