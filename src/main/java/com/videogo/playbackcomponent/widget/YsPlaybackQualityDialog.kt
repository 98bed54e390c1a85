/*
 * Shows a dialog for picking a playback stream quality from qualityArray, with the current choice
 * highlighted. It slides in from the right in landscape and from the bottom in portrait. onCreate
 * sizes the window and list for the orientation and fills the ListView through
 * YsPlaybackQualityAdapter. Row clicks, the cancel click and getView each build an AspectJ join
 * point and hand a closure to YsUserActionInterceptor. When those closures run, they call the
 * static handleItemSelected, handleCancelClick and bindItemView, which do the real work. Picking a
 * different quality reports it to the listener and dismisses the dialog, and every dismiss also
 * calls onDialogDismiss.
 */
package com.videogo.playbackcomponent.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.util.CommonUtils
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * isLand picks the theme here, and later the window gravity, the window size and the row layout,
 * so one instance serves only one orientation.
 */
class YsPlaybackQualityDialog(
    context: Context,
    private var qualitySelect: PlaybackQualityEnum,// 当前选中
    private val qualityArray: Array<PlaybackQualityEnum>,// 码流选项
    private val isLand: Boolean// 横屏
) :
    Dialog(context, if (isLand) R.style.RightTransparentDialog else R.style.BottomDialog),
    AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate; reading these lateinit views before onCreate throws.
     */
    @BindView(R2.id.speed_list)
    lateinit var qualityList: ListView

    @BindView(R2.id.history_speed_cancel)
    lateinit var mCancelTv: TextView

    @BindView(R2.id.quality_layout)
    lateinit var mQualityLayout: ViewGroup

    /**
     * Optional; when it is null, a new selection still dismisses the dialog but nothing is
     * notified.
     */
    private var listener: OnQualityDialogListener? = null


    init {
        // Set in init, before onCreate, so the window is anchored to the right or bottom edge from
        // its first show.
        window?.setGravity(if (isLand) Gravity.RIGHT else Gravity.BOTTOM)
    }

    companion object {
        // Join points handed to YsUserActionInterceptor for user-action logging
        var itemClickJoinPoint: JoinPoint.StaticPart? = null
        var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            // Runs once when the companion is first loaded, so both static parts exist before any
            // click builds a join point from them.
            initDialogJoinPoints()
        }

        @JvmStatic
        fun initDialogJoinPoints() {
            val factory = Factory("YsPlaybackQualityDialog.kt", YsPlaybackQualityDialog::class.java)
            // Describes onItemClick's name, declaring class, parameter types and names, and void
            // return, so join points made from it carry that metadata.
            itemClickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1", "onItemClick",
                    "com.videogo.playbackcomponent.widget.YsPlaybackQualityDialog",
                    "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"
                ), 81
            )
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1", "onClick", "com.videogo.playbackcomponent.widget.YsPlaybackQualityDialog",
                    "android.view.View", "v", "", "void"
                ), 92
            )
        }

        /**
         * Does the real row-click work and is reached only through
         * YsPlaybackQualityDialogAjcClosure1. Tapping the quality that is already selected does
         * nothing and leaves the dialog open. Otherwise the listener receives
         * qualityArray[position] and the dialog closes, which also fires onDialogDismiss. Example:
         * with qualitySelect equal to qualityArray[0], tapping position 0 returns early, while
         * tapping position 1 reports qualityArray[1].
         */
        @JvmStatic
        fun handleItemSelected(
            dialog: YsPlaybackQualityDialog,
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
            joinPoint: JoinPoint
        ) {
            if (dialog.qualitySelect == dialog.qualityArray[position]) {
                return
            }
            dialog.listener?.onItemClick(dialog.qualityArray[position])
            dialog.dismiss()
        }

        @JvmStatic
        fun handleCancelClick(dialog: YsPlaybackQualityDialog, v: View?, joinPoint: JoinPoint) {
            when (v?.id) {
                R.id.history_speed_cancel -> dialog.dismiss()
            }
        }
    }

    /**
     * Every close that goes through dismiss(), including cancel and a selection, notifies the
     * listener after the window is gone.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onDialogDismiss()
    }

    /**
     * Bound by ButterKnife to the cancel view. It packs this, v and the join point in the order
     * YsPlaybackQualityDialogAjcClosure3 reads them back; handleCancelClick runs only when the
     * interceptor runs that closure.
     */
    @OnClick(R2.id.history_speed_cancel)
    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, v)
        val args = arrayOf<Any?>(this, v, joinPoint)
        YsUserActionInterceptor.aspectOf().hookOnClick(
            YsPlaybackQualityDialogAjcClosure3(args).linkClosureAndJoinPoint(69648)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before ButterKnife.bind, or the @BindView lookups find no
        // views.
        setContentView(R.layout.playback_component_speed_layout)
        ButterKnife.bind(this)
        // dialog窗体布局
        val lp = window?.attributes
        // The cast assumes quality_layout sits in a FrameLayout; the margins are edited on this
        // object and written back below.
        val qualityParams = mQualityLayout.layoutParams as FrameLayout.LayoutParams
        // Landscape gives a 200dp wide, full-height side panel with no margins and a translucent
        // black background.
        if (isLand) {
            lp?.width = CommonUtils.dip2px(context, 200f)
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            qualityParams.bottomMargin = 0
            qualityParams.leftMargin = 0
            qualityParams.rightMargin = 0
            mQualityLayout.setBackgroundColor(context.resources.getColor(R.color.black_70_color))
        } else {
            // Portrait gives full width with 10dp side and bottom margins, and the drawable
            // background goes on the list rather than on the container.
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            qualityParams.bottomMargin = CommonUtils.dip2px(context, 10f)
            qualityParams.leftMargin = CommonUtils.dip2px(context, 10f)
            qualityParams.rightMargin = CommonUtils.dip2px(context, 10f)
            qualityList.setBackgroundResource(R.drawable.playback_component_dialog_bg)
        }
        mQualityLayout.layoutParams = qualityParams
        // Assigning the attributes back is what applies the width and height changed on lp.
        window?.attributes = lp
        // Landscape shows no cancel button and no row dividers.
        if (isLand) {
            mCancelTv.visibility = View.GONE
            qualityList.dividerHeight = 0
        }
        // The adapter receives the dialog so that rows can read isLand and qualitySelect.
        qualityList.adapter = YsPlaybackQualityAdapter(this, context, qualityArray)
        qualityList.onItemClickListener = this
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position and id are boxed both for the join point's argument list and for the closure
        // state. The state order (dialog, parent, view, position, id, joinPoint) must match the
        // indices YsPlaybackQualityDialogAjcClosure1 reads.
        val joinPoint = Factory.makeJP(
            itemClickJoinPoint, this, this,
            arrayOf<Any?>(parent, view, Conversions.intObject(position), Conversions.longObject(id))
        )
        val args = arrayOf<Any?>(
            this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint
        )
        YsUserActionInterceptor.aspectOf().hookOnItemClick(
            YsPlaybackQualityDialogAjcClosure1(args).linkClosureAndJoinPoint(69648)
        )
    }

    fun setQualityDialogListener(listener: OnQualityDialogListener?) {
        this.listener = listener
    }

    /**
     * Lists every entry of qualityArray in order, and each row id is simply its position.
     */
    class YsPlaybackQualityAdapter(
        private val dialog: YsPlaybackQualityDialog,
        val context: Context,
        val qualityArray: Array<PlaybackQualityEnum>
    ) :
        BaseAdapter() {

        companion object {
            var getViewJoinPoint: JoinPoint.StaticPart? = null

            init {
                initAdapterJoinPoints()
            }

            @JvmStatic
            fun initAdapterJoinPoints() {
                val factory = Factory("YsPlaybackQualityDialog.kt", YsPlaybackQualityAdapter::class.java)
                getViewJoinPoint = factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "1", "getView",
                        "com.videogo.playbackcomponent.widget.YsPlaybackQualityDialog\$YsPlaybackQualityAdapter",
                        "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                        "android.view.View"
                    ), 141
                )
            }

            /**
             * Does the real getView work and is reached through the adapter closure. It reuses
             * convertView and its tagged Holder when one is given; otherwise it inflates the
             * landscape or portrait row and tags it with a new Holder. Each row is marked selected
             * when its quality equals qualitySelect.
             */
            @JvmStatic
            fun bindItemView(
                adapter: YsPlaybackQualityAdapter,
                position: Int,
                convertView: View?,
                parent: ViewGroup?,
                joinPoint: JoinPoint
            ): View {
                val itemView: View
                val holder: Holder
                if (convertView == null) {
                    itemView = if (adapter.dialog.isLand) {
                        // Inflating with a null parent means the row layout's root gets no layout
                        // params from a parent.
                        LayoutInflater.from(adapter.context).inflate(R.layout.playback_component_speed_land_adapter, null)
                    } else {
                        LayoutInflater.from(adapter.context).inflate(R.layout.playback_component_speed_adapter, null)
                    }
                    holder = adapter.Holder(itemView)
                    itemView.tag = holder
                } else {
                    itemView = convertView
                    // Assumes every recycled view came from this method, since only those views
                    // carry a Holder tag.
                    holder = convertView.tag as Holder
                }
                val quality = adapter.qualityArray[position]
                // Overrides whatever height the row layout sets, giving every row the same
                // itemHeight.
                holder.speedTv.layoutParams.height = adapter.itemHeight
                holder.speedTv.text = PlaybackQualityEnum.getString(quality)
                holder.speedTv.isSelected = quality == adapter.dialog.qualitySelect
                return itemView
            }
        }

        /**
         * 47dp converted to pixels once for each adapter.
         */
        private var itemHeight = CommonUtils.dip2px(context, 47f)

        /**
         * Created once per inflated row and kept as the row's tag; ButterKnife.bind fills speedTv
         * from the row view.
         */
        inner class Holder(convertView: View) {
            @BindView(R2.id.speed_tv)
            lateinit var speedTv: TextView

            init {
                ButterKnife.bind(this, convertView)
            }
        }

        override fun getCount(): Int {
            return qualityArray.size
        }

        override fun getItem(position: Int): Any {
            return qualityArray[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // The state order (adapter, position, convertView, parent, joinPoint) must match the
            // adapter closure's reads. The result is cast to View, so the interceptor must return
            // the view the closure produced.
            val joinPoint = Factory.makeJP(
                getViewJoinPoint, this, this,
                arrayOf<Any?>(Conversions.intObject(position), convertView, parent)
            )
            val args = arrayOf<Any?>(this, Conversions.intObject(position), convertView, parent, joinPoint)
            return YsUserActionInterceptor.aspectOf().hookOnListViewItem(
                YsPlaybackQualityDialogYsPlaybackQualityAdapterAjcClosure1(
                    args
                ).linkClosureAndJoinPoint(69648)
            ) as View
        }
    }

    /**
     * onDialogDismiss has an empty default body, so a lambda can implement onItemClick alone.
     */
    fun interface OnQualityDialogListener {
        fun onItemClick(quality: PlaybackQualityEnum)

        fun onDialogDismiss() {

        }
    }

}
