/*
 * Shows a horizontal list of smart scenes for one group and keeps it in sync with the presenter
 * that loads and runs them. The fragment registers with EventBus when its view is created and
 * unregisters when the view is destroyed. A change of group, resuming, a home-page refresh event
 * and a scene-changed event each ask the presenter to reload the list. The presenter answers
 * through the View callbacks, which swap between the list, an empty state and an error layout
 * whose trailing text is a retry link. While a scene runs, at most one execute dialog is kept and
 * shows its result.
 */
package com.videogo.smart

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.videogo.eventbus.HomePageOnRefreshEvent
import com.videogo.eventbus.smartevent.SceneChangedEvent
import com.videogo.http.bean.v3.smart.ScenePageResp
import com.videogo.model.v3.smart.SceneInfo
import com.videogo.model.v3.smart.TemplateSceneInfo
import com.videogo.smart.adapter.SceneInfoDiffCallBack
import com.videogo.smart.adapter.SceneListAdapter
import com.videogo.ui.BaseStaticFragment
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SmartSceneFragment: BaseStaticFragment<SmartSceneContract.Presenter>(), SmartSceneContract.View {
    private val tag = "SmartSceneFragment"

    private var adapter: SceneListAdapter? = null
    /**
     * Zero means no group is chosen, and every load below is skipped while it stays zero.
     */
    private var groupId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater!!.inflate(R.layout.smart_scene_fragment, container, false)
        // The check stops a second registration if the view is created again before onDestroyView
        // has unregistered this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first so the list is configured before initData attaches the adapter; the
        // retry click uses the presenter, which exists by the time a user can tap.
        initViews()
        initData()
    }

    /**
     * Only a new non-zero value loads anything: 0 to 5 loads group 5, 5 to 5 does nothing, and 5
     * to 0 keeps 5. It expects the presenter created in initData.
     */
    fun setGroupId(groupId: Int) {
        LogUtil.d(tag, "setGroupId ${this.groupId} to ${groupId}")
        if (this.groupId != groupId) {
            if (groupId != 0) {
                this.groupId = groupId
                this.presenter.getSmartSceneList(this.groupId, false, false)
            }
        }
    }

    private fun initData() {
        presenter = SmartScenePresenter(activity!!, this)
        val maxShowTemplatesNum = SceneListAdapter.maxShowTemplatesNum
        adapter = SceneListAdapter(this, presenter)
        // The adapter is attached here, so onGetSceneListSuccess normally finds it already set on
        // the list.
        view?.findViewById<RecyclerView>(R.id.smartList)?.adapter = adapter

        // A group id in the arguments replaces the current value; a missing key leaves zero, so no
        // first load happens.
        arguments?.let {
            groupId = it.getInt("com.videogo.EXTRA_GROUP_ID", 0)
        }
        if (groupId != 0) {
            presenter.getSmartSceneList(groupId, false, false)
        }
    }

    private fun initViews() {
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        view!!.findViewById<RecyclerView>(R.id.smartList).layoutManager = linearLayoutManager
        view!!.findViewById<RecyclerView>(R.id.smartList).itemAnimator = DefaultItemAnimator()
        view!!.findViewById<RecyclerView>(R.id.smartList).addItemDecoration(
            SpacesItemDecoration(CommonUtils.dip2px(this.view!!.context, 2.5F)))
        view!!.findViewById<RecyclerView>(R.id.smartList).isNestedScrollingEnabled = false

        val tips = getStringEx(R.string.smart_scene_load_fail_retry)
        // The span covers the last four characters: for a 20-character text it spans indices 16 to
        // 20, exclusive at both ends.
        errorSpan = SpannableString(tips)
        // the last four characters act as the retry link
        errorSpan!!.setSpan(object: ClickableSpan() {
            override fun onClick(widget: View) {
                if (groupId != 0) {
                    // The loading text replaces the error span, and only onGetSceneListFail puts
                    // the span back if the retry fails too.
                    view!!.findViewById<TextView>(R.id.errorTv).setText(R.string.smart_scene_loading)
                    presenter.getSmartSceneList(groupId, true, true)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF54A3FA")
                // The link is coloured but not underlined.
                ds.isUnderlineText = false
            }

        }, errorSpan!!.length - 4, errorSpan!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        view!!.findViewById<TextView>(R.id.errorTv).text = errorSpan
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        view!!.findViewById<TextView>(R.id.errorTv).movementMethod = LinkMovementMethod.getInstance()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onCreateView so no events reach a fragment whose
        // view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: HomePageOnRefreshEvent) {
        LogUtil.d(tag, "HomePageOnRefreshEvent:${event.groupId}")
        if (presenter != null && groupId != 0) {
            presenter.getSmartSceneList(groupId, false, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SceneChangedEvent) {
        LogUtil.d(tag, "SceneChangedEvent sceneType:${event.sceneType}, isCreate:${event.isCreate}")
        // Only scene type 1 reloads the list; isCreate is just logged.
        if (event.sceneType == 1) {
            if (presenter != null && groupId != 0) {
                presenter.getSmartSceneList(groupId, false, true)
            }
        }
    }

    /**
     * Holds the one dialog currently open, and becomes null again when that dialog is dismissed.
     */
    private var executeDialog: ScenceExecuteDialog? = null
    private var errorSpan: SpannableString? = null

    override fun onExecuteSmartSceneFail(sceneInfo: SceneInfo, position: Int, errorcode: Int, resultDes: String?) {
        // The result is shown only if the dialog is still open; otherwise it is dropped.
        executeDialog?.setSceneExecuteResult(false)
    }

    override fun onExecuteSmartSceneSuccess(sceneInfo: SceneInfo, position: Int) {
        executeDialog?.setSceneExecuteResult(true)

    }

    override fun onExecutingSmartScene(sceneInfo: SceneInfo, position: Int) {
        // While a dialog is open, further executing callbacks are ignored, so two scenes never
        // share a dialog.
        if (executeDialog == null) {
            executeDialog = ScenceExecuteDialog(activity!!, presenter, sceneInfo, position)
            executeDialog!!.setOnDismissListener {
                executeDialog = null
            }
            try {
                executeDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
                // If show throws, the reference is cleared so the next execution can open a new
                // dialog.
                executeDialog = null
            }
        }
    }

    override fun onGetSmartScenePageFail(errorcode: Int, resultDes: String?) {
    }

    override fun onGetSmartScenePageSuccess(scenePageResp: ScenePageResp) {
    }

    override fun onGetSceneListFail(errorcode: Int, resultDes: String?) {
        if (view != null) {
            // The error layout appears only when nothing is listed; if old items are shown they
            // stay visible after a failed reload.
            if (adapter != null && adapter!!.itemCount == 0) {
                view!!.findViewById<RecyclerView>(R.id.smartList).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.smartErrorLayout).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.errorTv).text = errorSpan
            }
        }
    }

    override fun onCloseTemplateScene(templateSceneInfo: TemplateSceneInfo) {
        TODO("not implemented")
    }

    override fun onGetSceneListSuccess(sceneList: List<SceneInfo>?) {
        if (view == null) {
            return
        }
        // A null or empty list hides both the list and the error layout, leaving the area blank.
        if (sceneList == null || sceneList.size == 0) {
            view!!.findViewById<LinearLayout>(R.id.smartErrorLayout).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.smartList).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.smartErrorLayout).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.smartList).visibility = View.VISIBLE
            var needCreate = true
            // DiffUtil is used only when the count is unchanged: 3 old and 3 new items are diffed
            // and animated, while 3 old and 4 new items fall through to a full rebind.
            if (view!!.findViewById<RecyclerView>(R.id.smartList).adapter != null
                && adapter!!.itemCount == sceneList.size) {
                val diffUtilsCallBack =
                    SceneInfoDiffCallBack(adapter!!.items, sceneList)
                val diff = DiffUtil.calculateDiff(diffUtilsCallBack)
                // The items are replaced before the updates are dispatched so that rebinding rows
                // read the new data.
                adapter!!.items = sceneList
                diff.dispatchUpdatesTo(adapter!!)
                needCreate = false
            }
            if (needCreate) {
                adapter!!.items = sceneList
                // The adapter can be unattached here only if initData could not find the list, so
                // it is attached now instead of notified.
                if (view!!.findViewById<RecyclerView>(R.id.smartList).adapter == null) {
                    view!!.findViewById<RecyclerView>(R.id.smartList).adapter = adapter
                } else {
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the list, so it refreshes every time the fragment comes back into
        // view.
        if (groupId != 0) {
            presenter.getSmartSceneList(groupId, false, true)
        }
    }

    /**
     * RecyclerView Item 间距处理
     */
    internal inner class SpacesItemDecoration(private val space: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            // The same space is added on all four sides of every item, with no special case for
            // the first or last.
            outRect.left = space
            outRect.right = space
            outRect.top = space
            outRect.bottom = space
        }
    }

}
