/*
 * Shows one page of a playback filter panel. It inflates a layout, binds the title bar and error
 * banner, and embeds a FilterRecyclerView built from the given items. It registers itself as that
 * list's listener, so drilling into an item goes to mListener with this page as the source. Title
 * buttons report cancel, back and ok to mListener, and the error banner keeps an error code that a
 * later tap on it uses to choose a destination.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.reactnative.navigator.RNDeviceNavigator
import com.videogo.util.LocalInfo
import com.videogo.util.WebUtil

class FilterClassifyView(
    private val context: Context,
    private val playDataInfo: IPlayDataInfo,
    filter: FilterType,
    name: String,
    mutli: Boolean,
    private val mItemList: List<CommonFilterItem>,
    item: CommonFilterItem?,
    isRootView: Boolean,
    lastView: FilterBaseView?
) : FilterBaseView(item, lastView), FilterRecyclerView.FilterRecyclerViewInterface {

    @BindView(R2.id.filter_classify_title_back_btn)
    lateinit var backBtn: ImageView
    @BindView(R2.id.filter_classify_title_ok_btn)
    lateinit var okBtn: TextView
    @BindView(R2.id.filter_classify_title_cancel_btn)
    lateinit var cancelBtn: TextView
    @BindView(R2.id.filter_classify_list_layout)
    lateinit var listLayout: FrameLayout
    @BindView(R2.id.filter_classify_title_btn)
    lateinit var titleBtn: TextView
    @BindView(R2.id.filter_classify_title_note_layout)
    lateinit var noteLayout: FrameLayout
    @BindView(R2.id.filter_classify_exception_layout)
    lateinit var exceptionLayout: RelativeLayout
    @BindView(R2.id.filter_classify_exception_tv)
    lateinit var exceptionTv: TextView

    val mFilterRecyclerView: FilterRecyclerView
    /**
     * Zero means no error is shown; showException sets it, initException clears it, and only a tap
     * on the banner reads it.
     */
    private var errorCode = 0

    init {
        // The layout must be inflated and bound before anything else in init, because listLayout
        // and the title views are lateinit fields that ButterKnife fills from this root.
        mRootView = LayoutInflater.from(context).inflate(R.layout.filter_classify_layout, null) as ViewGroup
        ButterKnife.bind(this, mRootView!!)

        // Created after binding, because its root view is added to the bound listLayout right
        // after.
        mFilterRecyclerView = FilterRecyclerView(context, filter, mutli, mItemList, playDataInfo)
        mFilterRecyclerView.setListener(this)
        listLayout.addView(mFilterRecyclerView.mRootView)

        // A root page has no previous page, so it offers cancel and ok instead of back; a nested
        // page shows only back and leaves ok as the layout sets it.
        if (isRootView) {
            cancelBtn.visibility = View.VISIBLE
            backBtn.visibility = View.GONE
            okBtn.visibility = View.VISIBLE
        } else {
            cancelBtn.visibility = View.GONE
            backBtn.visibility = View.VISIBLE
        }
        val tp = titleBtn.paint
        tp.isFakeBoldText = true
        titleBtn.text = name
        noteLayout.visibility = if (isRootView) View.VISIBLE else View.GONE
    }

    @OnClick(R2.id.filter_classify_title_cancel_btn, R2.id.filter_classify_title_back_btn, R2.id.filter_classify_title_ok_btn, R2.id.filter_classify_exception_layout)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.filter_classify_title_cancel_btn -> mListener?.onCancel()
            R.id.filter_classify_title_back_btn -> {
                // Runs before onBack so the selection on this page is settled before the caller
                // returns to mLastView.
                checkSelected()
                mListener?.onBack(this, mLastView)
            }
            R.id.filter_classify_title_ok_btn -> mListener?.onOk(this)
            R.id.filter_classify_exception_layout ->
                // These error codes lead to the human detection service page
                when (errorCode) {
                    // For any other code, including zero, tapping the banner does nothing.
                    70002, 70003, 70004 -> {
                        if (LocalInfo.getInstance().isHumenDetectionServerRn) {
                            RNDeviceNavigator.startRNServiceSmartAlert(context, playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, 3006)
                        } else {
                            WebUtil.openHumanDetectionService(context, playDataInfo.playDeviceSerial, playDataInfo.playChannelNo)
                        }
                    }
                }
        }
    }

    override fun onIntoNext(item: CommonFilterItem) {
        mListener?.onIntoNext(item, this)
    }

    override fun resume() {
        // Rebuilds the list from its current state each time the page is shown again.
        mFilterRecyclerView.refresh()
    }

    fun initException() {
        exceptionLayout.visibility = View.GONE
        errorCode = 0
    }

    /**
     * With a code outside 70002 to 70004, the banner only shows the text and a tap on it does
     * nothing.
     */
    fun showException(exception: String, errorCode: Int) {
        exceptionLayout.visibility = View.VISIBLE
        exceptionTv.text = exception
        this.errorCode = errorCode
    }
}
