/*
 * Lets the user pick faces to filter playback by, showing one of four panels: the face list, a
 * loading spinner, an empty notice or a failure notice with retry. On construction it shows the
 * cached faces in the item, or, if there are none, asks FilterPresent for them. Cloud and device
 * results come back through the FilterContract callbacks. These turn them into FilterFaceInfo
 * entries, store them back into mItem.faces and switch panels. A null faces list is the shared
 * signal that data must be fetched again.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.data.face.FaceDynamicInfo
import com.videogo.playbackcomponent.data.face.FaceRect
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterFaceInfo
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playbackcomponent.http.model.CloudFaceInfo
import com.videogo.playerdata.device.IPlayDataInfo

/**
 * 人脸过滤：筛选加载
 */
class FilterFaceView(
    context: Context,
    private val filterType: FilterType,
    item: CommonFilterItem,
    lastView: FilterBaseView?,
    private val playDataInfo: IPlayDataInfo
) : FilterBaseView(item, lastView), FilterContract.view {
    /**
     * Kept so showFaceList can build the list view later, when it runs from a presenter callback
     * outside the constructor.
     */
    private val appContext: Context = context

    /**
     * These lateinit views are only filled by ButterKnife.bind in init, so any use of them before
     * that binding throws.
     */
    @BindView(R2.id.list_layout)
    lateinit var listLayout: FrameLayout

    @BindView(R2.id.tips_layout)
    lateinit var tipsLayout: LinearLayout

    @BindView(R2.id.empty_layout)
    lateinit var emptyLayout: LinearLayout

    @BindView(R2.id.failed_layout)
    lateinit var failedLayout: LinearLayout

    @BindView(R2.id.retry_btn)
    lateinit var retryTv: TextView

    @BindView(R2.id.loading_img)
    lateinit var mLoadingImg: ImageView

    @BindView(R2.id.cancel_btn)
    lateinit var cancelBtn: TextView

    @BindView(R2.id.ok_btn)
    lateinit var okBtn: TextView

    @BindView(R2.id.back_btn)
    lateinit var backBtn: ImageView

    @BindView(R2.id.title_btn)
    lateinit var titleBtn: TextView

    /**
     * Stays null until showFaceList builds the list.
     */
    private var recyclerView: FilterRecyclerView? = null
    /**
     * Replaced by a new presenter on every requestFaceInfo call.
     */
    private var presenter: FilterPresent? = null
    /**
     * Built lazily on the first showLoadingView and reused after that.
     */
    private var rotateAnimation: RotateAnimation? = null

    init {
        // mRootView must exist before ButterKnife.bind, because the bind looks up every view id
        // inside it.
        mRootView = LayoutInflater.from(context).inflate(R.layout.filter_face_layout, null) as ViewGroup
        ButterKnife.bind(this, mRootView)
        cancelBtn.visibility = View.GONE
        backBtn.visibility = View.VISIBLE
        titleBtn.text = context.getString(R.string.playback_filter_face_title)
        titleBtn.paint.isFakeBoldText = true

        backBtn.setOnClickListener {
            // The selection is checked before the listener is told to return to the previous view,
            // mLastView.
            checkSelected()
            mListener?.onBack(this, mLastView)
        }
        retryTv.setOnClickListener {
            // 设置加载界面，加载过滤数据
            showLoadingView()
            // Retry builds a fresh presenter and repeats the whole request, with the spinner shown
            // first.
            requestFaceInfo()
        }
        // 如果原来没获取过列表，申请获取，否则有多少加载多少。
        if (item.faces == null) {
            showLoadingView()
            requestFaceInfo()
        } else {
            showFaceList()
        }
    }

    override fun resume() {
    }

    fun requestFaceInfo() {
        // The presenter gets this view as its callback target, so its results land in the
        // on...Success and on...Failed methods below.
        presenter = FilterPresent(this, playDataInfo)
        // 获取数据
        if (filterType == FilterType.FILTER_CLOUD) {
            // Only the cloud and device filter types send a request; for any other type the
            // loading view stays as it is.
            presenter!!.getCloudFaceInfo()
        } else if (filterType == FilterType.FILTER_DEVICE) {
            // Shared playback passes 1 as the third argument and owned playback passes -1, with
            // the same serial and channel.
            if (playDataInfo.isShare) {
                presenter!!.getDeviceFaceInfo(
                    playDataInfo.playDeviceSerial,
                    playDataInfo.playChannelNo,
                    1
                )
            } else {
                presenter!!.getDeviceFaceInfo(
                    playDataInfo.playDeviceSerial,
                    playDataInfo.playChannelNo,
                    -1
                )
            }
        }
    }

    /**
     * 显示空列表提示图
     */
    fun showEmptyView() {
        // Each show method sets exactly one of the four panels visible. The three non-loading ones
        // also stop the spinner that showLoadingView started.
        listLayout.visibility = View.GONE
        tipsLayout.visibility = View.GONE
        failedLayout.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE
        // 去掉加载动画
        mLoadingImg.clearAnimation()
    }

    /**
     * 显示人脸列表
     */
    fun showFaceList() {
        // Needs mItem and mItem.faces to be non-null, or the !! throws. Both callers only reach
        // here after a non-empty list is stored.
        recyclerView = FilterRecyclerView(appContext, filterType, mItem!!.multi, mItem!!.faces!!, playDataInfo)
        listLayout.addView(recyclerView!!.mRootView)
        listLayout.visibility = View.VISIBLE
        tipsLayout.visibility = View.GONE
        failedLayout.visibility = View.GONE
        emptyLayout.visibility = View.GONE

        // 去掉加载动画
        mLoadingImg.clearAnimation()
    }

    /**
     * 请求失败，显示失败界面
     */
    fun showFailedView() {
        listLayout.visibility = View.GONE
        tipsLayout.visibility = View.GONE
        failedLayout.visibility = View.VISIBLE
        emptyLayout.visibility = View.GONE
        // 去掉加载动画
        mLoadingImg.clearAnimation()
    }

    /**
     * 显示加载图
     */
    fun showLoadingView() {
        listLayout.visibility = View.GONE
        tipsLayout.visibility = View.VISIBLE
        failedLayout.visibility = View.GONE
        emptyLayout.visibility = View.GONE

        // The animation turns one full circle about the image centre every 2000 ms and repeats
        // until another show method clears it.
        if (rotateAnimation == null) {
            rotateAnimation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation!!.duration = 2000
            rotateAnimation!!.repeatCount = Animation.INFINITE
            rotateAnimation!!.repeatMode = Animation.RESTART
        }
        mLoadingImg.startAnimation(rotateAnimation)
    }

    /**
     * Handles cloud results and keeps only entries with a usable member id. For example, three
     * entries with memberIds "-1", null and "7" leave a single face, member "7".
     */
    override fun onCloudFaceInfoSuccess(cloudFaceInfos: MutableList<FaceDynamicInfo>?) {
        // 有数据的情况，刷新列表显示
        if (null != cloudFaceInfos && cloudFaceInfos.size != 0) {
            // A new list replaces any faces cached earlier, so stale entries never mix with the
            // fresh ones.
            mItem!!.faces = ArrayList()
            for (faceDynamicInfo in cloudFaceInfos) {
                // 成员信息里没有memberId或memberId为"-1"的，不显示
                if ((null == faceDynamicInfo.memberData || null == faceDynamicInfo.memberData!!.memberId)
                    || faceDynamicInfo.memberData!!.memberId == "-1"
                ) {
                    continue
                }
                val faceInfo = FilterFaceInfo()

                // The cloud rectangle is copied field by field into the cateye FaceRect type and
                // wrapped as a one-element list, the same shape the device path parses from JSON.
                val faceRect: FaceRect? = faceDynamicInfo.faceRect
                if (null != faceRect) {
                    faceInfo.faceRect = ArrayList()
                    val cateyeFaceRect: com.videogo.model.v3.cateye.FaceRect = com.videogo.model.v3.cateye.FaceRect()
                    cateyeFaceRect.x = faceRect.x
                    cateyeFaceRect.y = faceRect.y
                    cateyeFaceRect.width = faceRect.width
                    cateyeFaceRect.height = faceRect.height
                    faceInfo.faceRect!!.add(cateyeFaceRect)
                }

                faceInfo.imgUrl = faceDynamicInfo.picUrl
                faceInfo.memberId = faceDynamicInfo.memberData!!.memberId
                faceInfo.nickName = faceDynamicInfo.memberData!!.nickName
                // crypt and checkSum are set only on this cloud path; device entries leave them at
                // their defaults.
                faceInfo.crypt = faceDynamicInfo.crypt
                faceInfo.checkSum = faceDynamicInfo.checkSum
                mItem!!.faces!!.add(faceInfo)
            }
            // 如果没有符合条件的数据，显示空展示界面
            if (mItem!!.faces!!.isEmpty()) {
                // Reset to null so the cached-list branch in init is not taken for an empty list.
                mItem!!.faces = null
                showEmptyView()
                return
            }
            // 显示
            showFaceList()
        } else {
            // 如果没有数据，显示空界面
            showEmptyView()
        }
    }

    /**
     * errorCode is ignored; every failure shows the same panel, whose retry button starts a new
     * request.
     */
    override fun onCloudFaceInfoFailed(errorCode: Int) {
        // 获取失败，显示失败界面
        showFailedView()
    }

    /**
     * Handles device results, where a face is kept only if it has an image URL and member data is
     * not checked.
     */
    override fun onLocalFaceInfoSuccess(localFaceInfos: MutableList<CloudFaceInfo>?) {
        // 有数据的情况，刷新列表显示
        if (null != localFaceInfos && localFaceInfos.size != 0) {
            mItem!!.faces = ArrayList()
            for (faceDynamicInfo in localFaceInfos) {
                // 没有图片地址的不显示
                if (null == faceDynamicInfo.imgUrl || faceDynamicInfo.imgUrl!!.isEmpty()) {
                    continue
                }
                val faceInfo = FilterFaceInfo()

                val faceRectStr: String? = faceDynamicInfo.faceRect
                if (null != faceRectStr) {
                    // faceRect arrives as a JSON array string. If parsing fails, the exception is
                    // printed, faceRect stays at its default and the face is still added.
                    val gson: Gson = Gson()
                    try {
                        faceInfo.faceRect = gson.fromJson(
                            faceRectStr,
                            object : TypeToken<ArrayList<com.videogo.model.v3.cateye.FaceRect>>() {}.type
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                faceInfo.imgUrl = faceDynamicInfo.imgUrl
                faceInfo.memberId = faceDynamicInfo.memberId
                faceInfo.nickName = faceDynamicInfo.nickName

                mItem!!.faces!!.add(faceInfo)
            }
            // 如果没有符合条件的数据，显示空展示界面
            if (mItem!!.faces!!.isEmpty()) {
                mItem!!.faces = null
                showEmptyView()
                return
            }
            // 显示
            showFaceList()
        } else {
            // 如果没有数据，显示空界面
            showEmptyView()
        }
    }
}
