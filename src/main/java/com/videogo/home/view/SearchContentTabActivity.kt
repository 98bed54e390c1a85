/*
 * Hosts a five-tab search screen whose tabs 1 to 5 map onto ViewPager pages 0 to 4. Tab taps,
 * swipes and intent-driven selection all go through onClick via performTabClick. There the tab is
 * highlighted, the pager synced, the keyword broadcast and the search committed. Typing updates
 * and broadcasts the keyword, and the IME search action or a tab switch commits it, storing a
 * record only if the text changed since the last commit. The React Native host is told when this
 * activity resumes, pauses and is destroyed.
 */
package com.videogo.home.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.videogo.ezhybridnativesdk.EZReactContextManager
import com.videogo.home.event.SearchKeyWordEvent
import com.videogo.home.presenter.SearchResourcePresenter
import com.videogo.home.vewModel.SearchResourceVM
import com.videogo.homepage.R
import com.videogo.homepage.databinding.HomePageTabActivitySearchContentBinding
import com.videogo.main.RootActivity
import com.videogo.reactnative.navigator.RNModuleNavigator
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import org.greenrobot.eventbus.EventBus

class SearchContentTabActivity : RootActivity(), View.OnClickListener {
    private var binding: HomePageTabActivitySearchContentBinding? = null
    private var presenter: SearchResourcePresenter? = null
    private var searchResourceVM: SearchResourceVM? = null
    /**
     * The currently enlarged tab label; it stays null until the first selectTab.
     */
    private var curTabCursor : TextView? = null

    /**
     * 1-based tab index that starts at 0, so performTabClick's duplicate guard never blocks the
     * first selection.
     */
    private var currentTabIndex = 0

    /**
     * Set by any text change or IME search; commitSearch reads and clears it, so each change
     * yields at most one search record.
     */
    private var isTextChanged = false

    private var keyWord = ""

    private var adapter: SearchContentPagerAdapter? = null

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.tabTv1 -> {
                // Tapping the tab that is already current is ignored, so no stat, broadcast or
                // commit fires.
                if (currentTabIndex == 1) {
                    return
                }
                HikStat.onEvent(16490)
                currentTabIndex = 1
                selectTab(findViewById(R.id.tabTv1))
            }
            R.id.tabTv2 -> {
                if (currentTabIndex == 2) {
                    return
                }
                HikStat.onEvent(16491)
                currentTabIndex = 2
                selectTab(findViewById(R.id.tabTv2))
            }
            R.id.tabTv3 -> {
                if (currentTabIndex == 3) {
                    return
                }
                HikStat.onEvent(16492)
                currentTabIndex = 3
                selectTab(findViewById(R.id.tabTv3))
            }
            R.id.tabTv4 -> {
                if (currentTabIndex == 4) {
                    return
                }
                HikStat.onEvent(16493)
                currentTabIndex = 4
                selectTab(findViewById(R.id.tabTv4))
            }
            R.id.tabTv5 -> {
                if (currentTabIndex == 5) {
                    return
                }
                HikStat.onEvent(16494)
                currentTabIndex = 5
                selectTab(findViewById(R.id.tabTv5))
            }
        }

        // The comparison comes first so that a click triggered by onPageSelected, whose page is
        // already current, does not set the pager again.
        if (findViewById<ViewPager>(R.id.viewPager).currentItem != currentTabIndex - 1) {
            findViewById<ViewPager>(R.id.viewPager).currentItem = currentTabIndex - 1
        }

        sendSearchKeyWordEvent(true)

        commitSearch()
    }

    fun selectTab(f : TextView) {
        f.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25F)
        curTabCursor?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        curTabCursor = f
    }

    fun initData() {
        // A missing extra becomes an empty keyword rather than null.
        keyWord = intent.getStringExtra("com.videogo.EXTRA_KEY_WORD") ?: ""
        presenter = SearchResourcePresenter()
        searchResourceVM = SearchResourceVM()
        binding!!.searchResourcePresenter = presenter
        binding!!.searchResourceVm = searchResourceVM

        LocalInfo.getInstance().screenHeight
        LocalInfo.getInstance().navigationBarHeight
        CommonUtils.dip2px(this, 120f)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        findViewById<ImageView>(R.id.searchReturnIv).setOnClickListener {
            HikStat.onEvent(16488)
            onBackPressed()
        }

        findViewById<ViewPager>(R.id.viewPager).setOnTouchListener(touchListener)
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Maps the page back to its tab number. performTabClick's guard ends the loop when the
            // page change itself came from onClick.
            override fun onPageSelected(position: Int) {
                performTabClick(position + 1)
            }
        })
        adapter = SearchContentPagerAdapter(this, supportFragmentManager, keyWord)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter

        // setText("") already fires afterTextChanged, which marks the text changed and sends the
        // empty keyword. The following lines then set and send that same empty keyword again.
        findViewById<ImageView>(R.id.searchDelete).setOnClickListener {
            findViewById<EditText>(R.id.searchResourceEt).setText("")
            keyWord = ""
            searchResourceVM!!.setIsShowDelete(!TextUtils.isEmpty(keyWord))
            sendSearchKeyWordEvent(false)
        }
        findViewById<ImageView>(R.id.searchDelete).setVisibility(View.GONE)
        findViewById<EditText>(R.id.searchResourceEt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Fires on every edit. Tabs 1 and 2 receive each keystroke, while tabs 3 to 5
                // ignore these non-search broadcasts.
                isTextChanged = true
                keyWord = findViewById<EditText>(R.id.searchResourceEt).text.toString()
                searchResourceVM!!.setIsShowDelete(!TextUtils.isEmpty(keyWord))

                sendSearchKeyWordEvent(false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Returning true consumes only the search action; any other action falls through to
        // default handling.
        findViewById<EditText>(R.id.searchResourceEt).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyWord = findViewById<EditText>(R.id.searchResourceEt).text.toString()
                searchResourceVM!!.setIsShowDelete(!TextUtils.isEmpty(keyWord))

                sendSearchKeyWordEvent(true)

                isTextChanged = true
                commitSearch()
                true
            }else {
                false
            }
        }
        // This fires afterTextChanged while currentTabIndex is still 0, so only the adapter gets
        // the keyword. It also marks the text as changed, so the tab click below stores the intent
        // keyword as a search record.
        findViewById<EditText>(R.id.searchResourceEt).setText(keyWord)
        findViewById<EditText>(R.id.searchResourceEt).setSelection(keyWord.length)
        showInputMethod(findViewById(R.id.searchResourceEt))

        // Defaults to tab 1; an index outside 1 to 5 selects no tab and leaves currentTabIndex at
        // 0.
        performTabClick(intent.getIntExtra("com.videogo.EXTRA_INDEX", 1))
    }

    /**
     * Any touch on the pager commits and hides the keyboard. Returning false leaves the touch to
     * the pager, so swiping still works.
     */
    private val touchListener = View.OnTouchListener { _, _ ->
        commitSearch()
        false}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.home_page_tab_activity_search_content)

        // initData must run first, because initView reads keyWord and the view model that initData
        // sets.
        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostDestroy(this)
    }

    override fun onPause() {
        super.onPause()
        EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostPause(this)
    }

    override fun onResume() {
        super.onResume()
        EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostResume(this, null)
    }

    /**
     * Uses performClick so that programmatic selection takes the same onClick path as a user tap.
     */
    fun performTabClick(tabIndex : Int) {
        if (currentTabIndex == tabIndex) {
            return
        }
        when (tabIndex) {
            1 -> {
                findViewById<TextView>(R.id.tabTv1).performClick()
            }
            2 -> {
                findViewById<TextView>(R.id.tabTv2).performClick()
            }
            3 -> {
                findViewById<TextView>(R.id.tabTv3).performClick()
            }
            4 -> {
                findViewById<TextView>(R.id.tabTv4).performClick()
            }
            5 -> {
                findViewById<TextView>(R.id.tabTv5).performClick()
            }
            else -> {

            }
        }
    }

    /**
     * isSearchAction is false for typing and clearing. The React Native tabs 3 to 5 receive a
     * keyword only on a search action or tab switch, while tabs 1 and 2 get every change over
     * EventBus. The adapter is updated in every case, including index 0 before any tab is
     * selected.
     */
    fun sendSearchKeyWordEvent(isSearchAction : Boolean) {
        when {
            (currentTabIndex == 1 || currentTabIndex == 2) -> {
                EventBus.getDefault().post(SearchKeyWordEvent(currentTabIndex, keyWord))
            }
            currentTabIndex == 3 -> {
                if (isSearchAction) {
                    RNModuleNavigator.sendSearchMallKeyWordEvent(keyWord)
                }
            }
            currentTabIndex == 4 -> {
                if (isSearchAction) {
                    RNModuleNavigator.sendSearchArticleKeyWordEvent(keyWord)
                }
            }
            currentTabIndex == 5 -> {
                if (isSearchAction) {
                    RNModuleNavigator.sendSearchVideoKeyWordEvent(keyWord)
                }
            }
            else -> {

            }
        }
        adapter!!.updateKeyWord(keyWord)
    }

    /**
     * Hides the keyboard on every call, even when no record is added.
     */
    fun commitSearch() {
        if (isTextChanged) {
            presenter!!.addSearchRecord(keyWord)
        }
        isTextChanged = false

        hideInputMethod()
    }
}
