/*
 * Feeds a two-column grid of smart scenes in two sections: manual scenes (SceneInfo) first, then
 * automatic ones (AutoSceneInfo). Each section starts with a title row. Above eight entries, a
 * section is either cut to eight with a see-more row or shown in full with a hide row.
 * getManualItemCount and getAutoItemCount drive getItemCount, getItemViewType, getItem and the
 * span lookup, which all map flat positions onto sceneInfos, autoSceneInfos and the
 * manualOpen/autoOpen flags. Callers set data with setItems and setOpenState and then refresh the
 * adapter; toggle rows report through OnOpenListener and scene taps go to the presenter.
 */
package com.videogo.smart.adapter

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.videogo.model.v3.smart.AutoSceneInfo
import com.videogo.model.v3.smart.SceneInfo
import com.videogo.smart.R
import com.videogo.smart.SmartSceneContract
import com.videogo.smart.SmartSceneScrollView
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.widget.popupwindow.CommonPopupWindow

/**
 * Takes the host activity for inflating popups and for Glide, the outer scroll view that
 * scrollToView moves, and the presenter that receives scene and more-button taps.
 */
class SmartListAdapter(
    private val activity: Activity,
    private val smartScrollView: SmartSceneScrollView,
    private val presenter: SmartSceneContract.Presenter
) : RecyclerView.Adapter<SmartListAdapter.ViewHolder>() {
    /**
     * Built once by createGridLayoutManager and returned again on later calls.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Guide popups are kept so dismissNoviceGuideDialog can close them; each is reset to null
     * there.
     */
    private var manualGuidePopup: CommonPopupWindow? = null
    private var autoGuidePopup: CommonPopupWindow? = null
    /**
     * 1 marks a newly created manual scene and 2 an automatic one. onBindViewHolder acts on the
     * first scene row of that kind it binds and resets this to 0, so the scroll or guide runs once
     * per set.
     */
    var isSceneCreate = 0
    private var onOpenListener: OnOpenListener? = null
    /**
     * Replaced by setItems; list index 0 sits at adapter position 1, after the title row.
     */
    private var sceneInfos: List<SceneInfo> = ArrayList()
    private var autoSceneInfos: List<AutoSceneInfo> = ArrayList()
    /**
     * Whether the manual section shows all scenes (true) or eight plus a see-more row; it only
     * matters above eight scenes. Changed only through setOpenState.
     */
    var manualOpen = true
        private set
    var autoOpen = true
        private set

    /**
     * 滚动到指定View
     */
    fun scrollToView(itemView: View) {
        // top is the item's offset within its parent, so this moves the outer scroll view; the
        // grid manager turns off the RecyclerView's own vertical scrolling.
        smartScrollView.scrollTo(0, itemView.top)
    }

    /**
     * 如果是新增的自动场景  需要新手引导
     */
    fun showAutoNoviceGuide(image: View) {
        // 注意：如果子View有滑动操作，会影响子View在屏幕上的实际位置
        val location = IntArray(2)
        // Screen coordinates: location[0] is x and location[1] is y of the image's top-left
        // corner.
        image.getLocationOnScreen(location)
        val centerY = location[1] + image.height / 2
        // Chooses layout and placement: an image whose center sits in the lower half of the screen
        // gets its guide above it, otherwise below. Example: a screen height of 2000 and a center
        // of 1300 put it above.
        val isBelow = centerY > LocalInfo.getInstance().screenHeight / 2
        val contentView =
            LayoutInflater.from(activity).inflate(if (isBelow) R.layout.novice_guide_down_layout else R.layout.novice_guide_up_layout, null)
        val sceneTitleTv = contentView.findViewById<View>(R.id.sceneTitleTv) as TextView
        sceneTitleTv.setText(R.string.auto_scene_novice_guide)
        autoGuidePopup =
            CommonPopupWindow.PopupWindowBuilder(activity).setView(contentView).setTouchable(true).setFocusable(true).setOutsideTouchable(true).setOnTouchInterceptor(
                object : View.OnTouchListener {
                    override fun onTouch(
                        v: View,
                        event: MotionEvent
                    ): Boolean {
                        // A touch outside the popup closes both guides; returning false leaves the
                        // event to the popup's normal handling.
                        if (event.action == MotionEvent.ACTION_OUTSIDE) {
                            dismissNoviceGuideDialog()
                        }
                        return false
                    }
                }
            ).build()
        if (isBelow) {
            // The popup has no size yet, so its content is measured unconstrained to learn the
            // height needed to place it just above the image.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            autoGuidePopup!!.showAtLocation(
                image,
                Gravity.NO_GRAVITY,
                location[0],
                location[1] - contentView.measuredHeight
            )
        } else {
            // Places the popup's top at the image's bottom edge.
            autoGuidePopup!!.showAtLocation(image, Gravity.NO_GRAVITY, location[0], location[1] + image.height)
        }
    }

    /**
     * 如果是新增的手动场景  需要新手引导
     */
    fun showManualNoviceGuide(image: View) {
        val location = IntArray(2)
        image.getLocationOnScreen(location)
        // Unlike the automatic guide, this always uses the layout shown below the image, wherever
        // the image is on screen.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.novice_guide_up_layout, null)
        val sceneTitleTv = contentView.findViewById<View>(R.id.sceneTitleTv) as TextView
        sceneTitleTv.setText(R.string.manual_scene_novice_guide)
        manualGuidePopup =
            CommonPopupWindow.PopupWindowBuilder(activity).setView(contentView).setTouchable(true).setFocusable(true).setOutsideTouchable(true).setOnTouchInterceptor(
                object : View.OnTouchListener {
                    override fun onTouch(
                        v: View,
                        event: MotionEvent
                    ): Boolean {
                        if (event.action == MotionEvent.ACTION_OUTSIDE) {
                            dismissNoviceGuideDialog()
                        }
                        return false
                    }
                }
            ).build()
        // Before Android N the popup is anchored to the view. From N on it is placed at the
        // image's bottom-left in screen coordinates, the same spot as the automatic guide's lower
        // placement.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            manualGuidePopup!!.showAsDropDown(image)
        } else {
            manualGuidePopup!!.showAtLocation(image, Gravity.NO_GRAVITY, location[0], location[1] + image.height)
        }
    }

    /**
     * 判断itemView是不是rv中的itemView
     */
    fun checkItemHashCode(itemView: View, itemcode: Int): Boolean {
        var iconImage: ImageView? = null
        // The tag is the ViewHolder set in onBindViewHolder. Only CardView items are unpacked, so
        // for any other view only the view itself is compared.
        if (itemView is CardView && itemView.tag != null && itemView.tag is ViewHolder) {
            val holder = itemView.tag as ViewHolder
            iconImage = holder.image
        }
        // True when the code matches the item view or, for tagged CardView rows, the holder's
        // image.
        return itemView.hashCode() == itemcode || iconImage != null && iconImage.hashCode() == itemcode
    }

    /**
     * 创建 GridLayoutManager
     */
    fun createGridLayoutManager(): GridLayoutManager? {
        if (null == gridLayoutManager) {
            // Two columns. Vertical scrolling is disabled, so the outer SmartSceneScrollView does
            // the scrolling.
            gridLayoutManager = object : GridLayoutManager(activity, 2) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            gridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = getItemViewType(position)
                    // Title, see-more and hide rows take both columns; scene rows take one, so
                    // scenes pair up two per line.
                    return if (viewType == TYPE_HIDE || viewType == TYPE_SEE_MORE || viewType == TYPE_TITLE) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
        return gridLayoutManager
    }

    fun dismissNoviceGuideDialog() {
        if (manualGuidePopup != null) {
            // Dismiss failures are printed and ignored so the reference is still cleared; once
            // both references are null, further calls do nothing.
            try {
                manualGuidePopup!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            manualGuidePopup = null
        }
        if (autoGuidePopup != null) {
            try {
                autoGuidePopup!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            autoGuidePopup = null
        }
    }

    /**
     * Returns 0 for an empty list, so the section and its title are left out. Example: 5 scenes
     * give 6; 12 scenes give 14 when open and 10 when closed.
     */
    fun getAutoItemCount(): Int {
        var count = 0
        if (autoSceneInfos.size == 0) {
            count = 0
        } else {
            // More than eight scenes need a toggle row. Open adds a hide row after all scenes;
            // closed keeps eight scenes and a see-more row.
            if (autoSceneInfos.size > 8) {
                if (autoOpen) {
                    count = autoSceneInfos.size + 2
                } else {
                    count = 10 // 标题 + 8个场景 + 展开按钮
                }
            } else {
                count = autoSceneInfos.size + 1
            }
        }
        return count
    }

    /**
     * Returns the SceneInfo or AutoSceneInfo for a scene row, and null for titles and toggle rows.
     * Example: 12 manual scenes closed plus 3 automatic ones give position 0 title, 1-8 manual
     * indexes 0-7, 9 see-more, 10 title, and 11-13 automatic indexes 0-2.
     */
    fun getItem(position: Int): Any? {
        val manualCount = getManualItemCount()
        val autoCount = getAutoItemCount()
        var item: Any? = null
        // Title rows are checked first: position 0 heads the manual section and position
        // manualCount heads the automatic one.
        if (manualCount > 0 && position == 0) {
            return null
        }
        if (autoCount > 0 && position == manualCount) {
            return null
        }
        if (position < manualCount) {
            if (manualOpen) {
                // 最后一位是隐藏
                if (position == sceneInfos.size + 1) {
                    item = null
                } else if (position - 1 < sceneInfos.size) {
                    item = sceneInfos[position - 1]
                }
            } else {
                // In a closed section, position 9 is the see-more row after the title and eight
                // scenes.
                if (position == 9) {
                    item = null
                } else if (position - 1 < sceneInfos.size) {
                    item = sceneInfos[position - 1]
                }
            }
        } else {
            if (autoOpen) {
                // Same layout shifted by manualCount. The automatic title sits at manualCount, so
                // the list index is position minus manualCount minus 1.
                if (position == autoSceneInfos.size + manualCount + 1) {
                    item = null
                } else if (position - manualCount - 1 < autoSceneInfos.size) {
                    item = autoSceneInfos[position - manualCount - 1]
                }
            } else {
                if (position == manualCount + 9) {
                    item = null
                } else if (position - manualCount - 1 < autoSceneInfos.size) {
                    item = autoSceneInfos[position - manualCount - 1]
                }
            }
        }
        return item
    }

    /**
     * Sum of both sections; an empty list adds nothing, not even its title.
     */
    override fun getItemCount(): Int {
        return getManualItemCount() + getAutoItemCount()
    }

    /**
     * Must agree with getItem and the counts. Example: 10 manual scenes open give manualCount 12;
     * position 0 is a title, 1-10 are normal and 11 is the hide row.
     */
    override fun getItemViewType(position: Int): Int {
        val manualCount = getManualItemCount()
        val autoCount = getAutoItemCount()
        if (manualCount > 0 && position == 0) {
            return TYPE_TITLE
        }
        if (autoCount > 0 && position == manualCount) {
            return TYPE_TITLE
        }
        // A count of nine or less means eight scenes or fewer, so neither section has a toggle row
        // and every non-title row is a scene.
        if (manualCount <= 9 && autoCount <= 9) {
            return TYPE_NORMAL
        }
        // Only reached when one section has more than eight scenes; for the smaller section, the
        // toggle positions fall outside its range and yield TYPE_NORMAL.
        if (position < manualCount) {
            if (manualOpen) {
                return if (position == sceneInfos.size + 1) {
                    TYPE_HIDE
                } else {
                    TYPE_NORMAL
                }
            } else {
                return if (position == 9) {
                    TYPE_SEE_MORE
                } else {
                    TYPE_NORMAL
                }
            }
        } else {
            if (autoOpen) {
                return if (position == manualCount + autoSceneInfos.size + 1) {
                    TYPE_HIDE
                } else {
                    TYPE_NORMAL
                }
            } else {
                return if (position == manualCount + 9) {
                    TYPE_SEE_MORE
                } else {
                    TYPE_NORMAL
                }
            }
        }
    }

    /**
     * Same rule as getAutoItemCount, applied to sceneInfos with manualOpen. Example: 9 scenes give
     * 11 rows open and 10 closed.
     */
    fun getManualItemCount(): Int {
        var count = 0
        if (sceneInfos.size == 0) {
            count = 0
        } else {
            if (sceneInfos.size > 8) {
                if (manualOpen) {
                    count = sceneInfos.size + 2
                } else {
                    count = 10 // 标题 + 8个场景 + 展开按钮
                }
            } else {
                count = sceneInfos.size + 1
            }
        }
        return count
    }

    /**
     * Toggle rows share item_view, titles use tilte_item and everything else uses scene_item. The
     * view type tells the ViewHolder which views to look up.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val holder: ViewHolder
        if (viewType == TYPE_HIDE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view, parent, false)
            holder = ViewHolder(view, viewType)
        } else if (viewType == TYPE_SEE_MORE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view, parent, false)
            holder = ViewHolder(view, viewType)
        } else if (viewType == TYPE_TITLE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.tilte_item, parent, false)
            holder = ViewHolder(view, viewType)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.scene_item, parent, false)
            holder = ViewHolder(view, viewType)
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val itemViewType = getItemViewType(position)
        val itemView = holder.itemView
        // The tag lets checkItemHashCode find the holder from the item view.
        itemView.tag = holder
        if (itemViewType == TYPE_HIDE) { // 隐藏更多场景
            holder.text.setText(R.string.close_more)
            holder.image.setImageResource(R.drawable.more_up)
            // Listeners are set on every bind, so a recycled view keeps only the latest ones.
            holder.itemView.setOnClickListener(CloseMoreClickListener(holder))
        } else if (itemViewType == TYPE_SEE_MORE) { // 展示更多场景
            holder.text.setText(R.string.open_more)
            holder.image.setImageResource(R.drawable.more_down)
            holder.itemView.setOnClickListener(OpenMoreClickListener(holder))
        } else if (itemViewType == TYPE_TITLE) { // 标题
            // Position 0 is the manual title only when that section exists; otherwise any title is
            // the automatic one.
            if (getManualItemCount() > 0 && position == 0) {
                holder.text.setText(R.string.manual_scene)
            } else {
                holder.text.setText(R.string.auto_scene)
            }
        } else {
            val item = getItem(position)
            if (item is SceneInfo) {
                holder.more.visibility = View.VISIBLE
                holder.more.setOnClickListener(MoreClickListener(item, holder))
                holder.text.text = item.sceneName
                loadIcon(holder.image, item.sceneIcon)
                // The execution views are hidden on every bind; nothing in this adapter shows
                // them.
                holder.exeLayout.visibility = View.GONE // 执行场景
                holder.itemView.setOnTouchListener(SceneTouchListener())
                holder.itemView.setOnClickListener(SceneClickListener(holder))
                // Only a scene row of the matching kind uses up the flag. Posting runs the scroll
                // after binding returns. The global flag shows the guide on the first such add and
                // plain scrolling afterwards.
                if (isSceneCreate == 1) {
                    if (!GlobalVariable.SMART_MANUAL_SCENE_ADDED.get()) {
                        GlobalVariable.SMART_MANUAL_SCENE_ADDED.set(true)
                        holder.itemView.post(ManualSceneAddedTask(this, holder))
                    } else {
                        holder.itemView.post(ManualSceneTask(this, holder))
                    }
                    isSceneCreate = 0
                }
            } else if (item is AutoSceneInfo) {
                holder.exeLayout.visibility = View.GONE // 执行场景
                // Automatic scenes get no more-button, so no MoreClickListener is set for them.
                holder.more.visibility = View.GONE
                holder.text.text = item.automationName
                loadIcon(holder.image, item.icon)
                holder.itemView.setOnTouchListener(AutoTouchListener())
                holder.itemView.setOnClickListener(AutoClickListener(holder))
                if (isSceneCreate == 2) {
                    if (!GlobalVariable.SMART_AUTO_SCENE_ADDED.get()) {
                        GlobalVariable.SMART_AUTO_SCENE_ADDED.set(true)
                        holder.itemView.post(AutoSceneAddedTask(this, holder))
                    } else {
                        holder.itemView.post(AutoSceneTask(this, holder))
                    }
                    isSceneCreate = 0
                }
            }
        }
    }

    /**
     * A null argument keeps that section's current list. Nothing is refreshed here, so the caller
     * must notify the adapter.
     */
    fun setItems(sceneInfos: List<SceneInfo>?, autoSceneInfos: List<AutoSceneInfo>?) {
        if (null != sceneInfos) this.sceneInfos = sceneInfos
        if (null != autoSceneInfos) this.autoSceneInfos = autoSceneInfos
    }

    fun setOnOpenListener(l: OnOpenListener) {
        onOpenListener = l
    }

    /**
     * Like setItems, this changes counts and positions without notifying the adapter.
     */
    fun setOpenState(manualOpen: Boolean, autoOpen: Boolean) {
        this.manualOpen = manualOpen
        this.autoOpen = autoOpen
    }

    fun loadIcon(
        imageView: ImageView,
        cover: String
    ) {
        // Once the activity is finishing, the image is left untouched.
        if (activity.isFinishing) {
            return
        }
        // 取消之前的加载
        Glide.with(activity).clear(imageView)
        // 清空图片
        imageView.setImageDrawable(null)
        // Both clears leave a recycled view blank; with an empty cover nothing is loaded and it
        // stays blank.
        imageView.setImageBitmap(null)
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(activity).asDrawable().load(cover).into(imageView)
        }
    }

    /**
     * Looks up only the views its row type has. Properties left unset stay uninitialized and throw
     * if read, so callers must only use the fields that match the holder's type. text is assigned
     * in every branch, so it needs no lateinit.
     */
    class ViewHolder(
        itemView: View,
        itemViewType: Int
    ) : RecyclerView.ViewHolder(itemView) {
        lateinit var layout: RelativeLayout
        lateinit var image: ImageView
        lateinit var more: ImageView
        var text: TextView
        lateinit var exeLayout: RelativeLayout
        lateinit var exeTv: TextView
        lateinit var exePb: ProgressBar

        init {
            if (itemViewType == TYPE_HIDE) { // 隐藏更多场景
                text = itemView.findViewById<View>(R.id.text) as TextView
                image = itemView.findViewById<View>(R.id.image) as ImageView
            } else if (itemViewType == TYPE_SEE_MORE) { // 展示更多场景
                text = itemView.findViewById<View>(R.id.text) as TextView
                image = itemView.findViewById<View>(R.id.image) as ImageView
            } else if (itemViewType == TYPE_TITLE) {
                text = itemView.findViewById<View>(R.id.text) as TextView
            } else {
                layout = itemView.findViewById<View>(R.id.layout) as RelativeLayout
                image = itemView.findViewById<View>(R.id.image) as ImageView
                more = itemView.findViewById<View>(R.id.more) as ImageView
                text = itemView.findViewById<View>(R.id.text) as TextView
                exeLayout = itemView.findViewById<View>(R.id.exeLayout) as RelativeLayout
                exePb = itemView.findViewById<View>(R.id.exePb) as ProgressBar
                exeTv = itemView.findViewById<View>(R.id.exeTv) as TextView
            }
        }
    }

    /**
     * Called by toggle rows with the clicked view and the row's current type, TYPE_HIDE or
     * TYPE_SEE_MORE; the type does not say which section was tapped.
     */
    interface OnOpenListener {
        fun onOpen(
            v: View,
            type: Int
        )
    }

    /**
     * 智能场景点击listener
     */
    inner class SceneClickListener internal constructor(private val holder: ViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            // The position is read at click time, so the item comes from the current list, not the
            // one at bind time.
            val scene: Any? = getItem(holder.getAdapterPosition())
            presenter!!.onClickScene(v, scene)
        }
    }

    /**
     * Returns false so touches still reach the click listener.
     */
    class SceneTouchListener : View.OnTouchListener {
        override fun onTouch(
            v: View,
            event: MotionEvent
        ): Boolean {
            return false
        }

    }

    /**
     * Same as SceneTouchListener: returning false keeps click handling working.
     */
    class AutoTouchListener : View.OnTouchListener {
        override fun onTouch(
            v: View,
            event: MotionEvent
        ): Boolean {
            return false
        }

    }

    inner class AutoClickListener internal constructor(private val holder: ViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            presenter.onClickScene(v, getItem(holder.getAdapterPosition()))
        }
    }

    inner class CloseMoreClickListener internal constructor(private val holder: ViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            if (onOpenListener != null) {
                // The row type is looked up at click time from the holder's current position.
                val itemViewType = getItemViewType(holder.getAdapterPosition())
                onOpenListener!!.onOpen(v, itemViewType)
            }
        }
    }

    inner class OpenMoreClickListener internal constructor(private val holder: ViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            if (onOpenListener != null) {
                val itemViewType = getItemViewType(holder.getAdapterPosition())
                onOpenListener!!.onOpen(v, itemViewType)
            }
        }

    }

    /**
     * 智能场景更多操作listener
     */
    inner class MoreClickListener internal constructor(
        private val sceneInfo: SceneInfo,
        private val holder: ViewHolder
    ) : View.OnClickListener {
        /**
         * Passes the SceneInfo captured at bind time, not one looked up by position.
         */
        override fun onClick(v: View) {
            presenter.onClickMore(v, sceneInfo)
        }
    }

    /**
     * 首次新增手动场景：滚动到该场景并显示新手引导
     */
    class ManualSceneAddedTask internal constructor(
        private val adapter: SmartListAdapter,
        private val holder: ViewHolder
    ) : Runnable {
        /**
         * Scrolls first because the guide's placement reads the image's screen position.
         */
        override fun run() {
            adapter.scrollToView(holder.itemView)
            adapter.showManualNoviceGuide(holder.image)
        }
    }

    /**
     * 新增手动场景：滚动到该场景
     */
    class ManualSceneTask internal constructor(
        private val adapter: SmartListAdapter,
        private val holder: ViewHolder
    ) : Runnable {
        /**
         * Later additions of a manual scene only scroll.
         */
        override fun run() {
            adapter.scrollToView(holder.itemView)
        }
    }

    /**
     * 首次新增自动场景：滚动到该场景并显示新手引导
     */
    class AutoSceneAddedTask internal constructor(
        private val adapter: SmartListAdapter,
        private val holder: ViewHolder
    ) : Runnable {
        /**
         * Same order as ManualSceneAddedTask; the automatic guide also chooses above or below from
         * the scrolled position.
         */
        override fun run() {
            adapter.scrollToView(holder.itemView)
            adapter.showAutoNoviceGuide(holder.image)
        }
    }

    /**
     * 新增自动场景：滚动到该场景
     */
    class AutoSceneTask internal constructor(
        private val adapter: SmartListAdapter,
        private val holder: ViewHolder
    ) : Runnable {
        override fun run() {
            adapter.scrollToView(holder.itemView)
        }
    }

    companion object {
        /**
         * View types shared by getItemViewType, onCreateViewHolder, the span lookup, the
         * ViewHolder and OnOpenListener.
         */
        val TYPE_NORMAL = 0
        val TYPE_SEE_MORE = 1
        val TYPE_HIDE = 2
        val TYPE_TITLE = 3
        val TAG: String = "SmartListAdapter"
    }

}
