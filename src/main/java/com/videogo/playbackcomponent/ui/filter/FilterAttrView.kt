/*
 * Shows a filter panel with a horizontal row of category titles above a swipeable pager, with one
 * list page for each entry of the given item's sub-list. The constructor builds every page up
 * front and picks the starting entry. It then wires a title adapter and a pager adapter that both
 * index into the same mItemList. Title taps through onItemClick and page swipes through
 * onPageSelected both lead to selectPage, which moves the single attrSelected flag, restyles the
 * titles and scrolls the title row. currentList records the page last reported by the pager, and
 * resume refreshes that page.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

class FilterAttrView constructor(
    context: Context,
    filter: FilterType,
    item: CommonFilterItem,
    lastView: FilterBaseView?,
    playDataInfo: IPlayDataInfo
) : FilterBaseView(item, lastView), FilterAttrTitleViewHolderListener {
    private val logTag = "Playback_filter"
    private val context: Context

    @BindView(R2.id.ok_layout)
    lateinit var okBtn: TextView

    @BindView(R2.id.back_layout)
    lateinit var backBtn: ImageView

    @BindView(R2.id.title_list)
    lateinit var titleRecyclerView: RecyclerView

    @BindView(R2.id.container)
    lateinit var listPageView: ViewPager
    /**
     * Index of the page last reported by onPageSelected; resume refreshes only this page, and it
     * stays 0 until the pager reports a selection.
     */
    private var currentList = 0

    // 数据
    private var mItemList: List<CommonFilterItem> = item.item!!
    val pagerList = ArrayList<FilterRecyclerView>()
    private lateinit var titleAdapter: FilterAttrTitleRecyclerAdapter
    private lateinit var pageAdapter: FilterAttrViewPagerAdapter

    override fun resume() {
        pagerList[currentList].refresh()
    }

    /**
     * Acts only when the clicked view's id equals R.id.filter_attr_title_back_btn. On a match,
     * checkSelected runs before the listener's onBack receives this view and mLastView.
     */
    @OnClick(R2.id.back_layout)
    fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.filter_attr_title_back_btn) {
            checkSelected()
            mListener?.onBack(this, mLastView)
        }
    }

    /**
     * The tag is -1 on a holder that has never been bound, so the range check drops it. The smooth
     * pager move fires onPageSelected when the page changes, which runs selectPage again and
     * updates currentList.
     */
    override fun onItemClick(tag: Int) {
        if (tag in 0 until mItemList.size) {
            selectPage(tag)
            listPageView.setCurrentItem(tag, true)
        }
    }

    init {
        this.context = context
        mRootView = LayoutInflater.from(context).inflate(R.layout.filter_attr_layout, null) as ViewGroup
        // Binding must follow inflation because the lateinit @BindView fields are read in the rest
        // of this block.
        ButterKnife.bind(this, mRootView)
        backBtn.visibility = View.VISIBLE
        // The start page is the first entry that both has a sub-list and is flagged attrSelected.
        // For example, flags [false, true, true] give 1, and no flagged entry gives 0.
        var selectedIndex = -1
        for (i in 0..mItemList.size - 1) {
            val commonFilterItem = mItemList[i]
            // Every entry gets a page, an empty one when it has no sub-list, so page indices line
            // up with mItemList indices.
            pagerList.add(FilterRecyclerView(context, filter, commonFilterItem.multi, commonFilterItem.item ?: ArrayList(), playDataInfo))
            if (commonFilterItem.item != null) {
                if (commonFilterItem.attrSelected){
                    if(selectedIndex==-1){
                        selectedIndex = i
                    }
                }
            }
        }
        if(selectedIndex==-1){
            selectedIndex=0
        }

        // 初始化title列表
        titleAdapter = FilterAttrTitleRecyclerAdapter()
        // Measuring before the adapter is attached gives the measured height, and for three or
        // fewer titles the measured width, that onCreateViewHolder reads to size each title.
        titleRecyclerView.measure(0, View.MeasureSpec.AT_MOST)
        titleRecyclerView.setAdapter(titleAdapter)
        titleRecyclerView.setLayoutManager(LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false))

        //初始化二级列表
        pageAdapter = FilterAttrViewPagerAdapter()
        listPageView.setAdapter(pageAdapter)


        // Only onPageSelected matters here; a swipe or a programmatic page change both route into
        // selectPage.
        listPageView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                LogUtil.debugLog(logTag, "list page view selected " + position)
                currentList = position
                selectPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })


        // When scrolling stops, this snaps the title row to a whole item. If the first visible
        // title's right edge (left + width) lies left of half its width, the next title is shown
        // instead. For example, width 300 and left -200 give 100 < 150, so the row moves to
        // position + 1. The last title is never advanced past.
        titleRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getLayoutManager() == null) {
                        return
                    }

                    val firstChild = recyclerView.getLayoutManager()!!.getChildAt(0)
                    if (firstChild != null) {
                        val position = recyclerView.getLayoutManager()!!.getPosition(firstChild)
                        val width = firstChild.getWidth()
                        val left = firstChild.getLeft()
                        LogUtil.debugLog(logTag, "onScrollStateChanged IDLE. position " + position + ", width " + width + ", left " + left)
                        val scrollTo = if (left + width < width / 2 && position < mItemList.size - 1) position + 1 else position
                        titleRecyclerView.scrollToPosition(scrollTo)
                    }

                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Flags and title styles are set before the pager is moved to the starting page.
        selectPage(selectedIndex)
        listPageView.setCurrentItem(selectedIndex)
    }

    /**
     * Out-of-range indices are ignored. Otherwise every flag is cleared first, so exactly one
     * entry is left with attrSelected true.
     */
    fun selectPage(selectIndex: Int) {
        if (selectIndex < 0 || selectIndex >= mItemList.size) {
            return
        }

        for (commonFilterItem in mItemList) {
            commonFilterItem.attrSelected = false
        }
        mItemList[selectIndex].attrSelected=true

        // 更改标签样式
        titleAdapter.notifyDataSetChanged()

        titleRecyclerView.smoothScrollToPosition(selectIndex)

        // 不需要滚动列表的情况
        if (mItemList.size <= 3) {
            return
        }

        // The layout manager's children are the currently laid-out titles, so the first and last
        // children bound the visible positions.
        val childCount = titleRecyclerView.layoutManager!!.childCount
        if (childCount == 0) {
            return
        }

        val startView: View? = titleRecyclerView.getLayoutManager()!!.getChildAt(0)
        val endView: View? = titleRecyclerView.getLayoutManager()!!.getChildAt(childCount - 1)
        if (startView == null || endView == null) {
            return
        }

        val startIndex = titleRecyclerView.layoutManager!!.getPosition(startView)
        val endIndex = titleRecyclerView.layoutManager!!.getPosition(endView)
        if (selectIndex < startIndex || selectIndex > endIndex) {
            // 当选中的标签不在查看区域时，滚动到选中的标签
            titleRecyclerView.smoothScrollToPosition(selectIndex)
        }
    }

    /**
     * Pages are views built in the constructor and reused. destroyItem only detaches a page's root
     * view, so a later instantiateItem re-adds the same view with its state.
     */
    inner class FilterAttrViewPagerAdapter: PagerAdapter(){
        override fun getCount(): Int {
            return pagerList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The key returned by instantiateItem is the root view itself, so an identity check
            // matches it.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(pagerList[position].mRootView)
            return pagerList[position].mRootView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(pagerList[position].mRootView)
        }

    }

    inner class FilterAttrTitleRecyclerAdapter : RecyclerView.Adapter<FilterAttrTitleViewHolder>() {

        override fun getItemCount(): Int {
            return mItemList.size
        }

        override fun onBindViewHolder(viewHolder: FilterAttrTitleViewHolder, position: Int) {
            if (position >= mItemList.size) {
                return
            }
            val item = mItemList[position]
            // The position is stored so a click reports the index that selectPage and the pager
            // use.
            viewHolder.tag = position
            viewHolder.updateText(FilterKeyString.getStringFromKey(context, item.name))
            viewHolder.updateSelected(item.attrSelected)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterAttrTitleViewHolder {
            // With more than three titles, each gets one third of the parent's width so three show
            // at a time and the rest scroll. Otherwise the measured width is split evenly: 900 px
            // and 2 titles give 450 each. No holder is created for an empty list, because
            // getItemCount is then 0.
            val titleViewWidth = if (mItemList.size > 3) parent.getWidth() / 3
            else parent.getMeasuredWidth() / mItemList.size
            val view = LayoutInflater.from(context).inflate(R.layout.filter_attr_title_view, parent, false)
            val titleCtrlViewHolder = FilterAttrTitleViewHolder(view, titleViewWidth, parent.getMeasuredHeight())
            // Clicks go to this view's onItemClick.
            titleCtrlViewHolder.listener = this@FilterAttrView
            return titleCtrlViewHolder
        }
    }

    inner class FilterAttrTitleViewHolder(itemView: View, width: Int, height: Int) : RecyclerView.ViewHolder(itemView) {
        var tag = -1
        var listener: FilterAttrTitleViewHolderListener? = null
        val titleTv: TextView

        init {
            // The item was inflated with a parent, so layoutParams exist and can be overwritten
            // with the computed size.
            itemView.layoutParams.width = width
            itemView.layoutParams.height = height

            titleTv = itemView.findViewById<TextView>(R.id.title_tv)
            titleTv.paint.isFakeBoldText = true

            // 标题单击后立即回调
            itemView.setOnClickListener { listener?.onItemClick(tag) }
        }

        fun updateText(title: String) {
            titleTv.text = title
        }

        fun updateSelected(selected: Boolean) {

            if (selected) {
                val paint = Paint()
                paint.textSize = CommonUtils.sp2px(this@FilterAttrView.context, 22f).toFloat()
                // Selected titles use 22sp when the text fits the TextView's current width (or the
                // assigned item width before layout), and drop to 18sp when it does not.
                val availableWidth = if (titleTv.width > 0) titleTv.width else itemView.layoutParams.width
                if (paint.measureText(titleTv.getText().toString()) > availableWidth) {
                    titleTv.textSize = 18f
                } else {
                    titleTv.textSize = 22f
                }
                titleTv.paint.isFakeBoldText = true
            } else {
                // Unselected titles use a plain 14sp style regardless of width.
                titleTv.textSize = 14f
                titleTv.paint.isFakeBoldText = false
            }
        }


    }
}
