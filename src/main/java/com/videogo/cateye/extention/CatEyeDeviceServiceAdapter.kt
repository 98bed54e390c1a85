/*
 * Adapter that fills a NonScrollListView with a device's value-added services, collapsed to a few
 * rows until expanded. setDeviceServiceInfo loads the list, collapse size and all-services text,
 * decides whether the list starts expanded, and refreshes. count turns that state into a row count
 * and stores visibleCount. Binding and onVisibilityChanged then treat positions below visibleCount
 * as item rows and the rest as a footer. Each row's root view tag carries the item position or
 * null, and onClick routes on it: item clicks go to the listener, and a footer click either
 * expands the list or reports an all-services click.
 */
package com.videogo.cateye.extention

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.videogo.cateye.R
import com.videogo.cateye.R2
import com.videogo.http.bean.v3.device.ValueAddInfoResp
import com.videogo.model.v3.device.ValueAddInfo
import com.videogo.stat.HikStat

/**
 * Device service list adapter
 */
internal class CatEyeDeviceServiceAdapter(mActivity: Activity) :
    NonScrollListView.Adapter<CatEyeDeviceServiceAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * Used as the context for inflating rows and for Glide; binding asserts it is non-null.
     */
    private var activity: Activity? = null
    private var valueAddInfoList: List<ValueAddInfo>
    /**
     * Written only inside count, so count must run before rows are bound or visibility is
     * reported.
     */
    private var visibleCount = 0
    private var allExpanded = false
    private var operationListener: ServiceOperationListener? = null
    /**
     * Starts at 3 but is replaced on every setDeviceServiceInfo, becoming 0 when the response has
     * none.
     */
    private var collapseSize = 3
    private var allServiceText = ""

    init {
        activity = mActivity
        valueAddInfoList = ArrayList()
    }

    /**
     * Example: 5 items, collapseSize 3, collapsed, non-empty text gives visibleCount 3 and 4 rows.
     * After expansion it gives visibleCount 5 and 6 rows. With empty text there is no footer row.
     */
    override val count: Int get() {
        visibleCount = valueAddInfoList.size
        if (!allExpanded) {
            visibleCount = Math.min(visibleCount, collapseSize)
        }
        // An empty or fully collapsed list yields no rows, so the footer is also dropped.
        return if (visibleCount > 0) {
            if (TextUtils.isEmpty(allServiceText)) {
                visibleCount
            } else visibleCount + 1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(position: Int): ViewHolder {
        val itemView = LayoutInflater.from(activity).inflate(R.layout.cat_eye_player_service_item, null)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(position: Int, covertViewHolder: NonScrollListView.ViewHolder) {
        // Holders of another type are left unbound.
        var holder = covertViewHolder as? ViewHolder
        if (holder != null) {
            // Footer row: it shows the underlined all-services text when expanded, or the show-all
            // control when collapsed.
            if (position >= visibleCount) {
                // A null tag makes onClick treat this row as the footer.
                holder.rootView.tag = null
                holder.contentLayout.visibility = View.GONE
                if (allExpanded) {
                    holder.openAll.visibility = View.VISIBLE
                    holder.openAll.text = allServiceText
                    val tv = holder.openAll.paint
                    tv.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
                    tv.isAntiAlias = true //抗锯齿
                    holder.showAll.visibility = View.GONE
                } else {
                    holder.openAll.visibility = View.GONE
                    holder.showAll.visibility = View.VISIBLE
                }
                return
            }
            holder.contentLayout.visibility = View.VISIBLE
            holder.openAll.visibility = View.GONE
            holder.showAll.visibility = View.GONE
            val item = valueAddInfoList[position]
            // An animated logo is loaded as a GIF; otherwise the static logo is used.
            if (!TextUtils.isEmpty(item.serviceLogoGif)) {
                Glide.with(activity!!).asGif().load(item.serviceLogoGif).into(holder.serviceIcon)
            } else {
                Glide.with(activity!!).load(item.serviceLogo).into(holder.serviceIcon)
            }
            holder.serviceName.text = item.serviceMainTitle
            if (TextUtils.isEmpty(item.serviceSubTitle)) {
                holder.serviceHint.visibility = View.GONE
            } else {
                holder.serviceHint.visibility = View.VISIBLE
                holder.serviceHint.text = item.serviceSubTitle
            }
            if (TextUtils.isEmpty(item.couponTitle)) {
                holder.serviceSale.visibility = View.GONE
            } else {
                holder.serviceSale.visibility = View.VISIBLE
                // The expiry tip is appended directly after the coupon title, with no separator.
                holder.serviceSale.text =
                    item.couponTitle + item.couponExpireTip
            }
            if (TextUtils.isEmpty(item.serviceStatus)) {
                holder.serviceStatus.visibility = View.GONE
            } else {
                val color = item.serviceStatusTipColor
                holder.serviceStatus.setTextColor(holder.defaultStatusColors)
                try {
                    // Only colors starting with "#" are tried. A parse failure is caught and the
                    // default text color is kept.
                    if (!TextUtils.isEmpty(color)
                        && color.startsWith("#")
                    ) {
                        holder.serviceStatus.setTextColor(Color.parseColor(color))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                holder.serviceStatus.visibility = View.VISIBLE
                holder.serviceStatus.text = item.serviceStatusTip
            }
            // The position tag is what onClick passes to onServiceClick.
            holder.rootView.tag = position
        }
    }

    override fun onClick(v: View) {
        // Only item rows carry an Int tag.
        if (v.tag != null && v.tag is Int) {
            if (operationListener != null) operationListener!!.onServiceClick(v.tag as Int)
        } else if (allExpanded) {
            HikStat.onEvent(18155)
            if (operationListener != null) operationListener!!.onAllServiceClick()
        } else {
            // Footer click when collapsed: it logs a stat event and expands in place. The refresh
            // makes count and the footer rebind with the full list.
            HikStat.onEvent(18154)
            allExpanded = true
            notifyDataSetChanged()
        }
    }

    override fun onVisibilityChanged(position: Int, visible: Boolean) {
        // Only visible item rows reach the listener. Every footer call records a footer stat
        // event.
        if (position < visibleCount) {
            if (visible && operationListener != null) operationListener!!.onServiceVisible(position)
        } else if (allExpanded) {
            HikStat.onEvent(18159)
        } else {
            HikStat.onEvent(18158)
        }
    }

    fun setDeviceServiceInfo(valueAddInfo: ValueAddInfoResp?) {
        // A null response or null list becomes an empty list.
        valueAddInfoList = if (valueAddInfo?.valueAddedInfoList == null) emptyList() else valueAddInfo.valueAddedInfoList
        collapseSize = valueAddInfo?.collapseSize ?: 0
        // Starts expanded when the collapse size covers the whole list. Example: 3 items with
        // collapseSize 3 starts expanded. With collapseSize 0 and 3 items it stays collapsed,
        // min(3, 0) is 0, and count returns 0.
        allExpanded = collapseSize >= valueAddInfoList.size
        allServiceText = valueAddInfo?.allServiceText ?: ""
        notifyDataSetChanged()
    }

    fun setOnServiceOperationListener(listener: ServiceOperationListener) {
        operationListener = listener
    }

    interface ServiceOperationListener {
        fun onServiceClick(position: Int)
        fun onAllServiceClick()
        fun onServiceVisible(position: Int)
    }

    /**
     * Binds the row views, keeps the status text's original colors, and routes root-view clicks to
     * the adapter.
     */
    internal inner class ViewHolder(rootView: View) : NonScrollListView.ViewHolder(rootView) {

        @BindView(R2.id.service_icon)
        lateinit var serviceIcon: ImageView

        @BindView(R2.id.service_status)
        lateinit var serviceStatus: TextView

        @BindView(R2.id.service_name)
        lateinit var serviceName: TextView

        @BindView(R2.id.service_hint)
        lateinit var serviceHint: TextView

        @BindView(R2.id.service_sale)
        lateinit var serviceSale: TextView

        @BindView(R2.id.open_all)
        lateinit var openAll: TextView

        @BindView(R2.id.show_all)
        lateinit var showAll: LinearLayout

        @BindView(R2.id.content_layout)
        lateinit var contentLayout: RelativeLayout

        val defaultStatusColors: ColorStateList

        init {
            ButterKnife.bind(this, rootView)
            // Captured before any bind recolors the status text, so binding can restore it when
            // the item's color is absent or unparseable.
            defaultStatusColors = serviceStatus.textColors
            rootView.setOnClickListener(this@CatEyeDeviceServiceAdapter)
        }
    }
}
