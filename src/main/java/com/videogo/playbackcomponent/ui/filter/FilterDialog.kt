/*
 * Builds a bottom dialog around a FrameLayout and shows one FilterBaseView page in it at a time:
 * showPage swaps the container's child and makes this class the page's listener. The root page is
 * built from the rule's entry list; pages call onIntoNext to open a page for an entry, onBack to
 * return to the page they were opened from, and onOk or onCancel to finish. Choices are written
 * into mFilterData's entries, so ok hands on that same object. Rule errors set through
 * updateFilterRule are applied again whenever the root page is rebuilt.
 */
package com.videogo.playbackcomponent.ui.filter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.videogo.back.R
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playbackcomponent.http.model.CloudRuleInfo
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.CommonUtils

/**
 * The filter of the playback lists: a dialog at the bottom whose first page lists the entries of a
 * rule, each opening a page of its own (sub-entries, attribute tabs or known faces). Choices are
 * made on the rule it is given; ok hands it on (null when nothing is chosen), cancel only closes.
 * A rule whose keys are the cloud's filters the cloud videos, any other the device's.
 */
class FilterDialog(private val context: Context, filterData: CommonFilterData, private val playDataInfo: IPlayDataInfo) :
    FilterBaseView.FilterBaseViewListener {

    interface FilterDialogListener {
        fun onDismiss()

        fun onConfirm(commonFilterData: CommonFilterData?)
    }

    /**
     * The constructor's rule is used as given, so choices land in the caller's object;
     * updateFilterRule replaces it with what copy() returns.
     */
    private var mFilterData = filterData
    private var mListener: FilterDialogListener? = null
    private var mErrorInfo: List<CloudRuleInfo.RuleErrorInfo>? = null
    private val mContainer = FrameLayout(context)
    private val mDialog = Dialog(context)
    private lateinit var mRootPage: FilterClassifyView

    init {
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mContainer.setBackgroundColor(Color.WHITE)
        mDialog.setContentView(mContainer)
        mDialog.window?.let {
            it.setGravity(Gravity.BOTTOM)
            // Full width and a fixed height of 450dp converted to pixels.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 450f))
        }
        // Runs on every dismissal: ok, cancel, back from the first page, release or a touch
        // outside.
        mDialog.setOnDismissListener { mListener?.onDismiss() }
        // mErrorInfo is still null here, so the first page starts in its no-error state; this also
        // sets mRootPage before showRuleError can read it.
        showRoot()
    }

    fun setListener(listener: FilterDialogListener?) {
        mListener = listener
    }

    fun show() {
        mDialog.show()
    }

    fun release() {
        mDialog.dismiss()
    }

    /** The cloud's rule errors: the first one is shown on the first page. */
    fun updateFilterRule(errorInfo: List<CloudRuleInfo.RuleErrorInfo>?) {
        // Kept so a rebuilt first page shows the error again; it is applied to the first page even
        // while a deeper page is shown.
        mErrorInfo = errorInfo
        showRuleError()
    }

    /** A new rule: the dialog starts over on a copy of it. */
    fun updateFilterRule(filterData: CommonFilterData) {
        mFilterData = filterData.copy()
        showRoot()
    }

    private fun filterType(): FilterType {
        // One entry whose name equals some CloudFilterEnum cloudItem is enough for the cloud type;
        // a null entry list gives the device type.
        val cloud = mFilterData.item?.any { item -> CloudFilterEnum.values().any { it.cloudItem == item.name } } == true
        return if (cloud) FilterType.FILTER_CLOUD else FilterType.FILTER_DEVICE
    }

    private fun showRoot() {
        // A missing list is created and stored on the rule, so the first page and the confirmed
        // rule share it.
        val items = mFilterData.item ?: ArrayList<CommonFilterItem>().also { mFilterData.item = it }
        // The first page is built with no previous page, which makes back on it close the dialog.
        mRootPage = FilterClassifyView(context, playDataInfo, filterType(), context.getString(R.string.playback_filter_dialog_title),
            mFilterData.multi, items, null, true, null)
        showRuleError()
        showPage(mRootPage)
    }

    private fun showRuleError() {
        val error = mErrorInfo?.firstOrNull()
        if (error == null) {
            mRootPage.initException()
            return
        }
        // 70002 shows service off, 70003 service expired, any other code not supported.
        val text = when (error.errorCode) {
            70002 -> R.string.playback_filter_service_off
            70003 -> R.string.playback_filter_service_expired
            else -> R.string.playback_filter_service_nosupport
        }
        mRootPage.showException(context.getString(text), error.errorCode)
    }

    private fun showPage(page: FilterBaseView) {
        page.setListener(this)
        // The container holds one page at a time; earlier pages live on only through each page's
        // mLastView.
        mContainer.removeAllViews()
        mContainer.addView(page.mRootView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onCancel() {
        mDialog.dismiss()
    }

    override fun onOk(view: FilterBaseView) {
        // Marks the current page's entry as chosen when anything below it is, so a choice
        // confirmed from a deeper page counts in the total.
        view.checkSelected()
        // When nothing is chosen the listener gets null rather than an empty rule.
        mListener?.onConfirm(if (mFilterData.readySelectCount() == 0) null else mFilterData)
        mDialog.dismiss()
    }

    override fun onBack(view: FilterBaseView, lastView: FilterBaseView?) {
        // Only the first page has no previous page, so back there closes the dialog.
        if (lastView == null) {
            mDialog.dismiss()
            return
        }
        showPage(lastView)
        // resume lets the page shown again reflect choices made on the page just left.
        lastView.resume()
    }

    override fun onIntoNext(item: CommonFilterItem, view: FilterBaseView) {
        val type = filterType()
        val subItems = item.item
        // Order matters: face entries first, then an entry whose sub-entries have sub-entries of
        // their own gets attribute tabs, and any other gets a plain list, with a missing list
        // created and stored on the entry.
        val next = when {
            FilterUtil.isFaceType(type, item) -> FilterFaceView(context, type, item, view, playDataInfo)
            subItems != null && subItems.any { it.item != null } -> FilterAttrView(context, type, item, view, playDataInfo)
            else -> FilterClassifyView(context, playDataInfo, type, FilterKeyString.getStringFromKey(context, item.name),
                item.multi, subItems ?: ArrayList<CommonFilterItem>().also { item.item = it }, item, false, view)
        }
        showPage(next)
    }
}
