/*
 * Multi-image banner template built on a looping, auto-scrolling UltraViewPager with a
 * bottom-centered dot indicator. The constructor fixes the page count and per-page tip strings.
 * onAdLoaded stores the drawables, installs an adapter that inflates one image item per page and
 * returns to the first page. Page changes reach the registered listener as positions reduced
 * modulo itemCount.
 */
package com.videogo.adsdk.biz.loader.view.template.banner

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.tmall.ultraviewpager.UltraViewPager
import com.videogo.adsdk.R
import com.videogo.adsdk.biz.loader.view.BannerAdView
import com.videogo.adsdk.biz.param.DisplayType
import com.videogo.util.CommonUtils

/**
 * itemCount must be positive because positions are taken modulo it, and tipList needs an entry for
 * every index below itemCount or instantiateItem throws IndexOutOfBoundsException.
 */
class BannerPagerAdView(
    val activity: Activity,
    val itemCount: Int,
    val tipList: List<String>,
) : BannerAdView, ViewPager.OnPageChangeListener {
    override val rootView: View = LayoutInflater
        .from(activity)
        .inflate(R.layout.banner_pager_ad_view, null, false)
    override val closeButton: ImageView = rootView.findViewById(R.id.ad_close)
    override val adContainer: View = rootView.findViewById(R.id.ad_container)
    /**
     * Left empty because each page inflates its own image and label inside the adapter, so there
     * is no fixed set of views to expose.
     */
    override val adImageView: List<ImageView> = emptyList()
    override val adTipView: List<TextView>? = emptyList()
    override val adTitleView: TextView? = null
    override val adSubTitleView: TextView? = null
    override val adVideoView: TextureView? = null

    val viewPager: UltraViewPager = rootView.findViewById(R.id.viewpager)
    var itemSelectListener: BannerAdView.OnItemSelectListener? = null
    var resourceList: List<Drawable?>? = null

    init {
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        viewPager.initIndicator()
        viewPager.getIndicator()
            .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
            .setFocusColor(ContextCompat.getColor(activity, R.color.ad_sdk_white))
            .setNormalColor(ContextCompat.getColor(activity, R.color.ad_sdk_60p_white))
            .setRadius(CommonUtils.dip2px(activity, 3f))
            .setGravity(Gravity.BOTTOM or Gravity.CENTER)
            .setMargin(0, 0, 0, CommonUtils.dip2px(activity, 10f))
            .build()
        viewPager.setInfiniteLoop(true)
        viewPager.setOnPageChangeListener(this)
    }

    override fun onAdLoaded(
        displayType: DisplayType,
        width: Int,
        height: Int,
        resource: List<Drawable?>?
    ) {
        this.resourceList = resource
        val adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return itemCount
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as? View)
            }

            @Suppress("DEPRECATION")
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view: View = LayoutInflater
                    .from(activity)
                    .inflate(R.layout.banner_pager_image_item, null, false)
                val adImage: ImageView = view.findViewById(R.id.ad_image)
                val adLabel: TextView = view.findViewById(R.id.ad_label)
                // Maps the page position to an index into tipList and resourceList; with itemCount
                // 3, position 4 maps to item 1.
                val realPosition = position % itemCount
                adLabel.text = tipList[realPosition]
                // A null or shorter drawable list leaves that page's image unset instead of
                // failing, while the label is still filled.
                resourceList?.let {
                    if (it.size > realPosition) {
                        adImage.setImageDrawable(it[realPosition])
                    }
                }
                container.addView(view)
                return view
            }

            override fun getItemPosition(`object`: Any): Int {
                // POSITION_NONE tells the pager that no existing page is still valid, so it
                // recreates every page when the data set changes.
                return POSITION_NONE
            }

            override fun isViewFromObject(
                view: View,
                `object`: Any,
            ): Boolean {
                return view === `object`
            }
        }
        viewPager.adapter = adapter
        // Advances to the next page every 3000 milliseconds.
        viewPager.setAutoScroll(3000)
        // Skips the ratio when height is zero to avoid a division by zero; width 690 and height
        // 300 give a ratio of 2.3.
        if (height != 0) {
            viewPager.setRatio(width.toFloat() / height)
        }
        // Jumps to the first page without animation on every load.
        viewPager.setCurrentItem(0, false)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Reports the item index rather than the raw position; position 5 with three items reports
        // 2.
        itemSelectListener?.onItemSelect(position % itemCount)
    }

    override fun onAdLoadFail() {

    }

    override fun setOnItemSelectListener(listener: BannerAdView.OnItemSelectListener) {
        this.itemSelectListener = listener
    }
}
