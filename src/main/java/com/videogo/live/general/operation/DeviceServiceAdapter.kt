/*
 * Lists a device's value-added services as rows in a NonScrollListView, with an optional trailing
 * row that first expands a collapsed list and, once expanded, becomes an underlined link to all
 * services. setDeviceServiceInfo loads the data and decides whether the list starts expanded.
 * getCount derives showDataCount, which onBindViewHolder and onVisibilityChanged then use to tell
 * service rows from the trailing row. Each row's root view carries its position as a tag, or null
 * for the trailing row, and onClick routes on that tag to the listener, to an expand, or to a
 * statistics event.
 */
package com.videogo.live.general.operation

import android.app.Activity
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
import com.videogo.http.bean.v3.device.ValueAddInfoResp
import com.videogo.live.R
import com.videogo.live.R2
import com.videogo.live.widget.NonScrollListView
import com.videogo.model.v3.device.ValueAddInfo
import com.videogo.stat.HikStat

class DeviceServiceAdapter(private val mActivity: Activity) : NonScrollListView.Adapter<DeviceServiceAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * onServiceClick and onServiceVisible receive an index into the service list, while
     * onAllServiceClick fires only from the trailing row once the list is expanded.
     */
    interface ServiceOperationListener {
        fun onServiceClick(position: Int)
        fun onAllServiceClick()
        fun onServiceVisible(position: Int)
    }

    private var valueAddInfoList: List<ValueAddInfo> = ArrayList()
    private var serviceOperationListener: ServiceOperationListener? = null
    /**
     * Rows shown while collapsed; setDeviceServiceInfo replaces this default, using 0 when the
     * response is null.
     */
    private var collapseSize = 3
    private var expand = false
    private var allServiceText = ""
    /**
     * Written as a side effect of getCount and read by binding and visibility callbacks, so it is
     * only current after getCount has run.
     */
    private var showDataCount = 0

    override fun getCount(): Int {
        // Example: 5 services, collapseSize 3, collapsed gives showDataCount 3 and 4 rows with
        // non-empty text; expanded gives 5 and 6 rows.
        showDataCount = valueAddInfoList.size
        if (!expand) {
            showDataCount = Math.min(showDataCount, collapseSize)
        }
        // one extra row for the "all services" entry when its text is set
        return if (showDataCount > 0) {
            if (allServiceText.isEmpty()) {
                showDataCount
            } else {
                showDataCount + 1
            }
        } else {
            0
        }
    }

    override fun onCreateViewHolder(listPosition: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(mActivity)
        val convertView = inflater.inflate(R.layout.live_general_player_service_item, null)
        return ViewHolder(convertView)
    }

    override fun onBindViewHolder(listPosition: Int, covertViewHolder: NonScrollListView.ViewHolder) {
        val vh = covertViewHolder as? ViewHolder ?: return
        // Positions at or past showDataCount can only be the trailing row.
        if (listPosition >= showDataCount) {
            // A null tag makes onClick treat this row as the trailing row, and it must be reset
            // because the view may still hold a position from an earlier bind.
            vh.rootView.tag = null
            vh.contentLayout.visibility = View.GONE

            // Expanded shows the all-services link; collapsed shows the showAll block, whose click
            // expands the list.
            if (expand) {
                vh.openAll.visibility = View.VISIBLE
                vh.openAll.text = allServiceText
                vh.openAll.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                vh.openAll.paint.isAntiAlias = true
                vh.showAll.visibility = View.GONE
            } else {
                vh.openAll.visibility = View.GONE
                vh.showAll.visibility = View.VISIBLE
            }
        } else {
            vh.contentLayout.visibility = View.VISIBLE
            vh.openAll.visibility = View.GONE
            vh.showAll.visibility = View.GONE

            val valueAddInfo = valueAddInfoList[listPosition]
            // The animated logo is preferred whenever a GIF URL is present.
            if (!TextUtils.isEmpty(valueAddInfo.serviceLogoGif)) {
                Glide.with(mActivity).asGif()
                        .load(valueAddInfo.serviceLogoGif)
                        .into(vh.serviceIcon)
            } else {
                Glide.with(mActivity)
                        .load(valueAddInfo.serviceLogo)
                        .into(vh.serviceIcon)
            }
            vh.serviceName.text = valueAddInfo.serviceMainTitle
            if (TextUtils.isEmpty(valueAddInfo.serviceSubTitle)) {
                vh.serviceHint.visibility = View.GONE
            } else {
                vh.serviceHint.visibility = View.VISIBLE
                vh.serviceHint.text = valueAddInfo.serviceSubTitle
            }
            if (TextUtils.isEmpty(valueAddInfo.couponTitle)) {
                vh.serviceSale.visibility = View.GONE
            } else {
                vh.serviceSale.visibility = View.VISIBLE
                // Coupon title and expiry tip are joined with no separator.
                vh.serviceSale.text = valueAddInfo.couponTitle + valueAddInfo.couponExpireTip
            }
            if (TextUtils.isEmpty(valueAddInfo.serviceStatus)) {
                vh.serviceStatus.visibility = View.GONE
            } else {
                val color = valueAddInfo.serviceStatusTipColor
                // The colour is applied only when it starts with "#"; a malformed value makes
                // parseColor throw, which is caught so the status tip is still shown.
                try {
                    if (!TextUtils.isEmpty(color)) {
                        if (color.startsWith("#")) {
                            vh.serviceStatus.setTextColor(Color.parseColor(color))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                vh.serviceStatus.visibility = View.VISIBLE
                vh.serviceStatus.text = valueAddInfo.serviceStatusTip

            }
            // The integer tag is what onClick reports as the clicked service index.
            vh.rootView.tag = listPosition
        }
    }

    override fun onClick(view: View) {
        // Service rows carry an Int tag, and anything else is the trailing row.
        if (view.tag != null && view.tag is Int) {
            serviceOperationListener?.onServiceClick(view.tag as Int)
        } else {
            if (expand) {
                HikStat.onEvent(18155)
                serviceOperationListener?.onAllServiceClick()
            } else {
                HikStat.onEvent(18154)
                // After this, getCount returns the full list and the trailing row is rebound as
                // the all-services link.
                expand = true
                notifyDataSetChanged()
            }
        }
    }

    override fun onVisibilityChanged(index: Int, visible: Boolean) {
        // Only visible service rows are reported; every other call, including a service row
        // becoming hidden, logs an event chosen by expand.
        if (visible && index < showDataCount) {
            serviceOperationListener?.onServiceVisible(index)
        } else {
            if (expand) {
                HikStat.onEvent(18159)
            } else {
                HikStat.onEvent(18158)
            }
        }
    }

    fun setDeviceServiceInfo(valueAddInfo: ValueAddInfoResp?) {
        // A null response yields an empty list, collapseSize 0, and therefore expand true.
        valueAddInfoList = valueAddInfo?.valueAddedInfoList ?: emptyList<ValueAddInfo>()
        collapseSize = valueAddInfo?.collapseSize ?: 0
        // Starts expanded when nothing would be hidden, e.g. collapseSize 3 with 2 services.
        expand = collapseSize >= valueAddInfoList.size
        allServiceText = valueAddInfo?.allServiceText ?: ""
        notifyDataSetChanged()
    }

    fun setOnServiceOperationListener(listener: ServiceOperationListener) {
        serviceOperationListener = listener
    }

    inner class ViewHolder(rootView: View) : NonScrollListView.ViewHolder(rootView) {
        @BindView(R2.id.live_content_layout)
        lateinit var contentLayout: RelativeLayout

        @BindView(R2.id.live_service_icon)
        lateinit var serviceIcon: ImageView

        @BindView(R2.id.live_more_service)
        lateinit var openAll: TextView

        @BindView(R2.id.live_service_name)
        lateinit var serviceName: TextView

        @BindView(R2.id.live_service_hint)
        lateinit var serviceHint: TextView

        @BindView(R2.id.live_service_sale)
        lateinit var serviceSale: TextView

        @BindView(R2.id.live_service_status)
        lateinit var serviceStatus: TextView

        @BindView(R2.id.live_show_all_service)
        lateinit var showAll: LinearLayout

        init {
            // Views are bound before the adapter is set as the click listener, so every row's
            // clicks reach onClick.
            ButterKnife.bind(this, rootView)
            rootView.setOnClickListener(this@DeviceServiceAdapter)
        }
    }
}
