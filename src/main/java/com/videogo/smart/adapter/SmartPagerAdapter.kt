/*
 * Backs a ViewPager of scene cards. setCardItems filters closed TemplateSceneInfo entries into
 * mDatas and sizes mViews to match. mViews is a parallel list of CardView slots that
 * instantiateItem fills and destroyItem empties. createCardView inflates each page from its
 * cardType, then bindCardView attaches a ViewHolder as the view tag and wires listeners, images,
 * GIFs and, for type 3, a TextureVideoView. Clicks first pass isCurrentPageReady, which needs a
 * settled panel and the current page, before they toggle playback or call the presenter.
 * onPageSelected starts media on the chosen page and hides it on both neighbours, with
 * ViewHolder.scenePlayState as the shared state machine.
 */
package com.videogo.smart.adapter

import android.annotation.SuppressLint
import android.animation.Animator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.oblatix.ezvizlog.OblatixLog
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.videogo.glide.EzvizGifLoader
import com.videogo.model.v3.smart.TemplateSceneInfo
import com.videogo.smart.R
import com.videogo.smart.SmartSceneContract
import com.videogo.smart.SmartSlidingUpPanelLayout
import com.videogo.smart.log.DeviceIntelligentEvent
import com.videogo.stat.HikStat
import com.videogo.util.BitmapUtils
import com.videogo.util.CommonUtils
import com.videogo.util.GlobalVariable
import com.videogo.widget.TextureVideoView

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The adapter keeps no lifecycle of its own: each media method checks activity.isFinishing first,
 * and scene use, close and reload requests are handed to presenter.
 */
class SmartPagerAdapter(
    var activity: Activity,
    var mainLayout: SmartSlidingUpPanelLayout,
    var smartPager: ViewPager,
    var presenter: SmartSceneContract.Presenter
) : PagerAdapter(), CardAdapter {

    /**
     * After setCardItems this list has the same length as mDatas. An entry is null until its page
     * is instantiated and again after destroyItem, so every reader null-checks it.
     */
    var mViews: ArrayList<CardView?> = ArrayList()
    /**
     * Holds only scenes whose isTemplateSceneClose is false, because it is set through
     * setCardItems; getCount reports its size.
     */
    var mDatas: ArrayList<TemplateSceneInfo> = ArrayList()
    /**
     * Overwritten by every bindCardView call, so getBaseElevation reports the elevation of
     * whichever card was bound most recently.
     */
    private var baseElevation: Float = 0f

    override fun getBaseElevation(): Float = baseElevation

    var cardClickListener: View.OnClickListener = CardClickListener(this)
    /**
     * A long press only toggles playback, and only on type 3 cards: PLAY_START becomes PLAY_PAUSE
     * and any other state becomes PLAY_START. Returning true consumes the press even when the page
     * is not ready, so no click follows it.
     */
    var cardLongClickListener: View.OnLongClickListener = View.OnLongClickListener { v ->
        val holder = v.tag as ViewHolder
        if (!isCurrentPageReady(holder.position)) {
            return@OnLongClickListener true
        }
        // Guards against a holder whose stored position is past the end of mDatas after the list
        // shrank.
        if (holder.position < mDatas.size) {
            val info = mDatas[holder.position]
            if (info.cardType == 3) {
                updateVideoPlayState(
                    info, holder,
                    if (holder.scenePlayState == PlayState.PLAY_START) PlayState.PLAY_PAUSE else PlayState.PLAY_START
                )
            }
        }
        true
    }
    /**
     * Attached only to the close icon of type 4 cards.
     */
    var closeClickListener: View.OnClickListener = CloseClickListener(this)

    /**
     * Shared by card root views and by use buttons. Both carry the ViewHolder as their tag, so a
     * tap on either one resolves to the same scene.
     */
    class CardClickListener(val adapter: SmartPagerAdapter) : View.OnClickListener {
        @SuppressLint("CheckResult")
        override fun onClick(v: View) {
            // Ignores taps while the panel is moving, or when the tapped card is not the pager's
            // current item, so a partly visible neighbour card cannot fire.
            if (!adapter.isCurrentPageReady((v.tag as ViewHolder).position)) {
                return
            }
            val holder = v.tag as ViewHolder
            if (holder.position < adapter.mDatas.size) {
                val info = adapter.mDatas[holder.position]
                if (info.cardType == 3) {
                    adapter.updateVideoPlayState(
                        info, holder,
                        if (holder.scenePlayState == PlayState.PLAY_START) PlayState.PLAY_PAUSE else PlayState.PLAY_START
                    )
                } else {
                    // Stays unclickable until the second animation ends. The two 100 ms steps add
                    // up to 200 ms, and repeated taps in that window cannot issue duplicate
                    // useTemplateScene calls.
                    v.isClickable = false
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            // Grows the card to 1.1 after it returns to scale 1; only the end of
                            // this second step triggers the scene use.
                            v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100).setListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator?) {
                                }

                                override fun onAnimationEnd(animation: Animator?) {
                                    // Scenes whose name contains one of three fixed phrases each
                                    // log their own stat event first; every use then logs event
                                    // 23048 both to HikStat and OblatixLog.
                                    if (info.templateSceneName.contains("开门自动开灯")) {
                                        HikStat.onEvent(23002)
                                    } else if (info.templateSceneName.contains("回家模式")) {
                                        HikStat.onEvent(23003)
                                    } else if (info.templateSceneName.contains("离家模式")) {
                                        HikStat.onEvent(23004)
                                    }
                                    HikStat.onEvent(23048)
                                    OblatixLog.log(DeviceIntelligentEvent(23048, info.templateSceneId.toString()))
                                    // Passes the card's image view to the presenter along with the
                                    // scene, then re-enables clicks for the next tap.
                                    adapter.presenter.useTemplateScene(info, holder.sceneCardImage)
                                    v.isClickable = true
                                }

                                override fun onAnimationCancel(animation: Animator?) {
                                }

                                override fun onAnimationStart(animation: Animator?) {
                                }
                            }).start()
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }
                    }).start()
                }
            }
        }
    }

    class CloseClickListener(val adapter: SmartPagerAdapter) : View.OnClickListener {
        @SuppressLint("CheckResult")
        override fun onClick(v: View) {
            // Uses the same readiness rule as card clicks, so only the current page in a resting
            // panel can be closed.
            if (!adapter.isCurrentPageReady((v.tag as ViewHolder).position)) {
                return
            }
            val holder = v.tag as ViewHolder
            if (holder.position < adapter.mDatas.size) {
                // The scene at the holder's position is handed to presenter.closeTemplateScene;
                // any removal from the pager depends on later data sent through setCardItems.
                adapter.presenter.closeTemplateScene(adapter.mDatas[holder.position])
            }
        }
    }

    /**
     * True only when the panel's scrollState is 0, its newPanelState is COLLAPSED, EXPANDED or
     * HIDDEN, and position equals the pager's current item. For example, tapping card 2 while the
     * pager shows card 1 returns false, and so does any tap while the panel is in any other state.
     */
    fun isCurrentPageReady(position: Int): Boolean {
        return mainLayout.scrollState == 0 &&
                (mainLayout.newPanelState == SlidingUpPanelLayout.PanelState.COLLAPSED ||
                        mainLayout.newPanelState == SlidingUpPanelLayout.PanelState.EXPANDED ||
                        mainLayout.newPanelState == SlidingUpPanelLayout.PanelState.HIDDEN) &&
                smartPager.currentItem == position
    }

    /**
     * Runs the play state machine of a type 3 card. Video cards show the video layout on
     * PLAY_START, save position and show a cover frame on PLAY_HIDE, and act on pause or stop only
     * from PLAY_START. GIF cards play once through EzvizGifLoader and fall back to PLAY_STOP.
     */
    fun updateVideoPlayState(info: TemplateSceneInfo, holder: ViewHolder, state: PlayState) {
        if (activity.isFinishing) {
            return
        }
        // Both branches require sceneVideoView, which ViewHolder looks up only for type 3 layouts.
        if (holder.sceneVideoView != null && info.isVideoFile) {
            if (state == PlayState.PLAY_START) {
                // A repeated start request is ignored, so playback is not reset.
                if (holder.scenePlayState != PlayState.PLAY_START) {
                    holder.sceneVideoLayout!!.visibility = View.VISIBLE
                    holder.sceneUseBtn!!.visibility = View.GONE
                    holder.sceneTitleTv.visibility = View.GONE
                    holder.sceneDesTv.visibility = View.GONE
                    holder.scenePlayState = PlayState.PLAY_START
                    playSceneVideo(info, holder, info.cardVideo)
                }
            } else {
                if (state == PlayState.PLAY_HIDE) {
                    if (holder.scenePlayState != PlayState.PLAY_HIDE) {
                        // A card already in PLAY_PAUSE keeps that state and its saved position.
                        // Any other state captures currentPosition, pauses, extracts a cover and
                        // moves to PLAY_HIDE; in both cases the cover replaces the video view.
                        if (holder.sceneVideoView!!.visibility == View.VISIBLE) {
                            if (holder.scenePlayState != PlayState.PLAY_PAUSE) {
                                holder.playingPos = holder.sceneVideoView!!.currentPosition
                                holder.sceneVideoView!!.pause()
                                loadVideoCover(holder)
                                holder.scenePlayState = PlayState.PLAY_HIDE
                            }
                            holder.sceneVideoCover!!.visibility = View.VISIBLE
                            holder.sceneVideoView!!.visibility = View.GONE
                        } else if (holder.scenePlayState == PlayState.PLAY_START) {
                            holder.sceneVideoLayout!!.visibility = View.GONE
                            holder.sceneVideoPb!!.visibility = View.GONE
                            holder.sceneUseBtn!!.visibility = View.VISIBLE
                            holder.sceneTitleTv.visibility = View.VISIBLE
                            holder.sceneDesTv.visibility = View.VISIBLE
                            holder.scenePlayState = PlayState.PLAY_HIDE
                        }
                    }
                } else {
                    // Pause, stop and any other non-hide request only act on a playing card. Pause
                    // keeps the layout and shows a cover frame; any other state hides the video
                    // layout and stops the player. Both save currentPosition first, and the
                    // play-state listener later seeks to it.
                    if (holder.scenePlayState == PlayState.PLAY_START) {
                        holder.sceneVideoPb!!.visibility = View.GONE
                        holder.sceneUseBtn!!.visibility = View.VISIBLE
                        holder.playingPos = holder.sceneVideoView!!.currentPosition
                        if (state == PlayState.PLAY_PAUSE) {
                            holder.sceneVideoView!!.pause()
                            loadVideoCover(holder)
                        } else {
                            holder.sceneVideoLayout!!.visibility = View.GONE
                            holder.sceneTitleTv.visibility = View.VISIBLE
                            holder.sceneDesTv.visibility = View.VISIBLE
                            holder.sceneVideoView!!.stop()
                        }
                        holder.scenePlayState = state
                    }
                }
            }
        } else if (holder.sceneVideoView != null && info.isGifFile) {
            if (state == PlayState.PLAY_START) {
                if (holder.scenePlayState != PlayState.PLAY_START) {
                    holder.sceneTitleTv.visibility = View.GONE
                    holder.sceneDesTv.visibility = View.GONE
                    holder.scenePlayState = PlayState.PLAY_START
                    EzvizGifLoader.loadGif(activity, info.cardVideo, holder.sceneImageView!!, 1, 500,
                        object : EzvizGifLoader.GifListener {
                            override fun onPlayStart(imageView: ImageView, resource: GifDrawable) {}
                            // When the loader reports the end of play, the texts come back, the
                            // state becomes PLAY_STOP and the image is cleared.
                            override fun onPlayComplete(
                                imageView: ImageView,
                                resource: GifDrawable,
                                delay: Long
                            ) {
                                holder.sceneTitleTv.visibility = View.VISIBLE
                                holder.sceneDesTv.visibility = View.VISIBLE
                                holder.scenePlayState = PlayState.PLAY_STOP
                                clearImage(imageView)
                            }
                        })
                }
            } else {
                // Any request other than start stops the GIF, unless it is already stopped.
                if (holder.scenePlayState != PlayState.PLAY_STOP) {
                    holder.sceneTitleTv.visibility = View.VISIBLE
                    holder.sceneDesTv.visibility = View.VISIBLE
                    holder.scenePlayState = PlayState.PLAY_STOP
                    clearImage(holder.sceneImageView!!)
                }
            }
        }
    }

    /**
     * Removes the page and empties its slot, so onPageSelected and getCardViewAt skip it. A
     * position past the end of mViews after a shrink is only removed from the container.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        if (position < mViews.size) {
            mViews[position] = null
        }
    }

    /**
     * Returns the CardView stored by bindCardView, or null for an unbound or out-of-range
     * position.
     */
    override fun getCardViewAt(position: Int): CardView? {
        return if (position < mViews.size) mViews[position] else null
    }

    override fun getCount(): Int {
        return mDatas.size
    }

    /**
     * Builds a new list and returns an empty one for null input. Closed scenes are dropped, so
     * positions shift: [A, B(closed), C] becomes [A, C], with C at position 1.
     */
    fun getCardItems(data: ArrayList<TemplateSceneInfo>?): ArrayList<TemplateSceneInfo> {
        val infos = ArrayList<TemplateSceneInfo>()
        if (data != null) {
            for (datum in data) {
                if (!datum.isTemplateSceneClose) {
                    infos.add(datum)
                }
            }
        }
        return infos
    }

    /**
     * Returns mDatas itself rather than a copy, so a caller's edits change what the pager shows
     * without any notify call.
     */
    fun getCardItems(): ArrayList<TemplateSceneInfo> {
        return mDatas
    }

    /**
     * The bounds check uses mViews.size, which setCardItems keeps equal to mDatas.size.
     */
    fun getItem(position: Int): TemplateSceneInfo? {
        return if (position < mViews.size) {
            mDatas[position]
        } else {
            null
        }
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged destroy and re-create all live pages, so each
     * one is inflated and bound again with a fresh ViewHolder.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * The inflated view is also returned as the page key, because isViewFromObject compares by
     * identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createCardView(container, position)
        container.addView(view)
        bindCardView(view, position)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Checks the card image of a bound page; an unbound or out-of-range position reports false.
     */
    fun isItemVisible(position: Int): Boolean {
        if (position < mViews.size) {
            val view = mViews[position]
            if (view != null) {
                val holder = view.tag as ViewHolder
                return isViewVisible(holder.sceneCardImage)
            }
        }
        return false
    }

    @SuppressLint("CheckResult")
    fun onPageSelected(position: Int, isShow: Boolean) {
        if (position < mViews.size) {
            val info = mDatas[position]
            val cardView = mViews[position]
            if (cardView != null) {
                val holder = cardView.tag as ViewHolder
                if (info.cardType == 3) {
                    if (info.isGifFile) {
                        // A card the user paused, or one that played to the end, is not restarted
                        // automatically when it is selected again.
                        if (holder.scenePlayState != PlayState.PLAY_PAUSE && holder.scenePlayState != PlayState.PLAY_OVER) {
                            updateVideoPlayState(info, holder, PlayState.PLAY_START)
                        }
                    } else if (shouldShowVideoAd(info)) {
                        if (holder.scenePlayState != PlayState.PLAY_PAUSE && holder.scenePlayState != PlayState.PLAY_OVER) {
                            updateVideoPlayState(info, holder, PlayState.PLAY_START)
                        }
                    }
                } else {
                    updateGifPlayState(info, holder, PlayState.PLAY_START)
                }
            }

            // The selection stat is logged only when the caller passes isShow; the media handling
            // above runs either way.
            if (isShow) {
                HikStat.onEvent(23049)
                OblatixLog.log(DeviceIntelligentEvent(23049, info.templateSceneId.toString()))
            }
        }

        // Only the two immediate neighbours are hidden. Selecting 3 hides 2 and 4, and cards
        // further away keep whatever state they had.
        val position_p = position - 1
        if (position_p >= 0 && position_p < mViews.size) {
            val info_p = mDatas[position_p]
            val cardView_p = mViews[position_p]
            if (cardView_p != null) {
                val holder_p = cardView_p.tag as ViewHolder
                if (info_p.cardType == 3) {
                    updateVideoPlayState(info_p, holder_p, PlayState.PLAY_HIDE)
                } else {
                    updateGifPlayState(info_p, holder_p, PlayState.PLAY_HIDE)
                }
            }
        }
        val position_n = position + 1
        if (position_n < mViews.size) {
            val info_n = mDatas[position_n]
            val cardView_n = mViews[position_n]
            if (cardView_n != null) {
                val holder_n = cardView_n.tag as ViewHolder
                if (info_n.cardType == 3) {
                    updateVideoPlayState(info_n, holder_n, PlayState.PLAY_HIDE)
                } else {
                    updateGifPlayState(info_n, holder_n, PlayState.PLAY_HIDE)
                }
            }
        }
    }

    /**
     * Passes the caller's state straight to the video or GIF state machine that matches the card
     * type.
     */
    fun onPageUnSelected(position: Int, playState: PlayState) {
        if (position < mViews.size) {
            val info = mDatas[position]
            val cardView = mViews[position]
            if (cardView != null) {
                val holder = cardView.tag as ViewHolder
                if (info.cardType == 3) {
                    updateVideoPlayState(info, holder, playState)
                } else {
                    updateGifPlayState(info, holder, playState)
                }
            }
        }
    }

    /**
     * Null input is ignored and the old data is kept. mViews is rebuilt and the pager notified
     * only when the count changes. With an equal count, mDatas is swapped silently and live pages
     * keep their old binding until updateView or a later notify.
     */
    fun setCardItems(data: ArrayList<TemplateSceneInfo>?) {
        if (data != null) {
            mDatas = getCardItems(data)
            if (mViews.size != mDatas.size) {
                mViews.clear()
                for (info in mDatas) {
                    mViews.add(null)
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * A non-null payload rebinds the live card in place, reusing the holder from its tag. A null
     * payload or an unbound position falls back to a full notifyDataSetChanged.
     */
    fun updateView(position: Int, payload: Any?) {
        val cardView = getCardViewAt(position)
        if (payload == null || cardView == null) {
            notifyDataSetChanged()
        } else {
            bindCardView(cardView, position)
        }
    }

    /**
     * Clearing through Glide cancels any pending request on the view before it is blanked, so a
     * late load cannot repaint a cleared card.
     */
    fun clearImage(imageView: ImageView) {
        if (activity.isFinishing) {
            return
        }
        Glide.with(activity).clear(imageView)
        imageView.setImageDrawable(null)
        imageView.setImageBitmap(null)
    }

    /**
     * The background turns black on failure and white on success. Both callbacks return false, so
     * Glide still handles the target, and a null or empty url leaves the view cleared.
     */
    fun loadImage(imageView: ImageView, url: String?) {
        if (activity.isFinishing) {
            return
        }
        clearImage(imageView)
        if (!TextUtils.isEmpty(url)) {
            Glide.with(activity).asBitmap().listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    imageView.setBackgroundColor(Color.BLACK)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    imageView.setBackgroundColor(Color.WHITE)
                    return false
                }
            }).load(url).into(imageView)
        }
    }

    /**
     * Acts only on holders that have sceneImageView and a non-empty cardGif. The state checks
     * prevent reloading a GIF that is already started or clearing one twice.
     */
    fun updateGifPlayState(info: TemplateSceneInfo, holder: ViewHolder, playState: PlayState) {
        if (activity.isFinishing) {
            return
        }
        if (holder.sceneImageView != null && !TextUtils.isEmpty(info.cardGif)) {
            if (playState == PlayState.PLAY_START) {
                if (holder.scenePlayState != playState) {
                    holder.scenePlayState = playState
                    // Adds templateSceneId as a query parameter: a.gif becomes
                    // a.gif?templateSceneId=7, and a.gif?x=1 becomes a.gif?x=1&templateSceneId=7.
                    val sb = StringBuilder(info.cardGif)
                    sb.append(if (info.cardGif.contains("?")) "&templateSceneId=" else "?templateSceneId=")
                    sb.append(info.templateSceneId)
                    EzvizGifLoader.loadGif(activity, sb.toString(), holder.sceneImageView!!, -1, 500, null)
                }
            } else {
                if (holder.scenePlayState != playState) {
                    holder.scenePlayState = playState
                    clearImage(holder.sceneImageView!!)
                }
            }
        }
    }

    /**
     * getLocalVisibleRect fills bounds in the view's own coordinates. For a view of height 200,
     * bounds 0..200 or 50..200 both pass, since the second test only fails when top is above 0 and
     * bottom is beyond 200.
     */
    fun isViewVisible(view: View): Boolean {
        val bounds = Rect()
        view.getLocalVisibleRect(bounds)
        return (bounds.top >= 0 || bounds.bottom >= 0) && (bounds.top <= 0 || bounds.bottom <= view.height)
    }

    /**
     * Applies only to video cards. The play-state listener writes 1 once playback starts, so an ad
     * that started but never finished still counts as showable.
     */
    fun shouldShowVideoAd(info: TemplateSceneInfo): Boolean {
        if (info.isVideoFile) {
            // 2 is stored once the ad video has played to the end
            val adType = GlobalVariable.SMART_PAGE_AD_SHOW.get()
            if (adType == null || adType != 2) {
                return true
            }
        }
        return false
    }

    /**
     * Types 2 and 100 share a layout, and type 0 or any unknown type gets the abnormal layout. The
     * lookups in ViewHolder's init must match these layouts.
     */
    fun createCardView(container: ViewGroup, position: Int): View {
        val info = mDatas[position]
        return when (info.cardType) {
            1 -> {
                LayoutInflater.from(activity).inflate(R.layout.scene_card, container, false)
            }
            2 -> {
                LayoutInflater.from(activity).inflate(R.layout.scene_recommend_card, container, false)
            }
            100 -> {
                LayoutInflater.from(activity).inflate(R.layout.scene_recommend_card, container, false)
            }
            3 -> {
                LayoutInflater.from(activity).inflate(R.layout.scene_ad_card, container, false)
            }
            4 -> {
                LayoutInflater.from(activity).inflate(R.layout.scene_operate_card, container, false)
            }
            else -> {
                LayoutInflater.from(activity).inflate(R.layout.scene_abnormal_card, container, false)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindCardView(view: View, position: Int) {
        val info = mDatas[position]
        val holder: ViewHolder = if (view.tag != null) {
            view.tag as ViewHolder
        } else {
            val holder1 = ViewHolder(view, position, info.cardType)
            view.tag = holder1
            if (info.cardType > 0 && info.cardType < 100) {
                view.setOnClickListener(cardClickListener)
                view.setOnLongClickListener(if (holder1.sceneImageView != null) cardLongClickListener else null)
                // Only this later call takes effect: type 3 cards, or cards whose layout has
                // sceneImageView, get long-press playback.
                view.setOnLongClickListener(
                    if (info.cardType == 3 ||
                        holder1.sceneImageView != null
                    ) cardLongClickListener else null
                )
            }
            holder1
        }
        // maxCardElevation is twelve times the card's own elevation, so 2f gives 24f.
        baseElevation = holder.sceneCardView.cardElevation
        holder.sceneCardView.maxCardElevation = baseElevation * 12
        // Stores the CardView rather than the root view, so getCardViewAt and the page callbacks
        // work on the card itself.
        if (position < mViews.size) {
            mViews[position] = holder.sceneCardView
        }
        loadImage(holder.sceneCardImage, info.cardPic)
        // Non-ad cards start their GIF as soon as they are bound, whatever the selection; ad cards
        // wait for onPageSelected.
        if (info.cardType != 3) {
            if (holder.sceneImageView != null && !TextUtils.isEmpty(info.cardGif)) {
                val sb = StringBuilder(info.cardGif)
                sb.append(if (info.cardGif.contains("?")) "&templateSceneId=" else "?templateSceneId=")
                sb.append(info.templateSceneId)
                EzvizGifLoader.loadGif(activity, sb.toString(), holder.sceneImageView!!, -1, 500, null)
            }
        }
        holder.sceneTitleTv.text = info.templateSceneName
        holder.sceneDesTv.text = info.templateSceneDes
        if (holder.sceneUseBtn != null) {
            if (!TextUtils.isEmpty(info.buttonDes)) {
                holder.sceneUseBtn!!.text = info.buttonDes
            }
            // Tagging the button with the holder lets CardClickListener resolve the scene the same
            // way it does for the card root.
            holder.sceneUseBtn!!.tag = holder
            holder.sceneUseBtn!!.setOnClickListener(cardClickListener)
        }

        when (info.cardType) {
            0 -> {
                // Type 0 shows an empty-state text and image over the abnormal layout.
                holder.sceneDesTv.setText(R.string.load_empty)
                holder.sceneCardImage.setImageResource(R.drawable.empty_2x)
            }
            1 -> {
                // Group names come from presenter.getTemplateSceneNames, given the scene's
                // groupIds.
                holder.sceneGroupsTv!!.text = presenter.getTemplateSceneNames(info.groupIds)
            }
            2 -> {
                // Type 2 makes the icon and layout visible in the shared recommend layout; type
                // 100 leaves them as inflated.
                val icon = view.findViewById<View>(R.id.sceneCardIcon)
                icon.visibility = View.VISIBLE
                val layout = view.findViewById<View>(R.id.sceneCardLayout)
                layout.visibility = View.VISIBLE
            }
            3 -> {
                if (info.isVideoFile) {
                    // A video ad starts with its video layout hidden and its use button shown,
                    // until a PLAY_START request arrives.
                    holder.sceneVideoLayout!!.visibility = View.GONE
                    holder.sceneImageView!!.visibility = View.GONE
                    holder.sceneUseBtn!!.visibility = View.VISIBLE
                    holder.sceneVideoCover!!.scaleType = ImageView.ScaleType.CENTER_CROP
                    holder.sceneVideoView!!.setVideoMode(1)
                    holder.sceneVideoView!!.scaleX = 1.00001f
                    holder.sceneVideoView!!.setOnPlayStateListener(object : TextureVideoView.OnPlayStateListener {
                        override fun onStateChanged(isPlaying: Boolean) {
                            if (isPlaying) {
                                // Writes 1 to mark the ad as started. The saved position is used
                                // once and then reset, so a later fresh start is not sent back to
                                // an old offset.
                                GlobalVariable.SMART_PAGE_AD_SHOW.set(1)
                                // Resume from where the video was paused
                                if (holder.playingPos > 0) {
                                    holder.sceneVideoView!!.seekTo(holder.playingPos)
                                    holder.playingPos = 0
                                }
                            }
                        }
                    })
                    // Starts playback only if the card still wants to play when preparation
                    // finishes; a card hidden or paused in the meantime stays idle.
                    holder.sceneVideoView!!.setOnPreparedListener {
                        if (holder.scenePlayState == PlayState.PLAY_START) {
                            holder.sceneVideoView!!.start()
                        }
                    }
                    // PLAY_OVER keeps onPageSelected from restarting the ad, and writing 2 makes
                    // shouldShowVideoAd false for later selections.
                    holder.sceneVideoView!!.setOnCompletionListener {
                        holder.sceneVideoLayout!!.visibility = View.GONE
                        holder.sceneVideoView!!.visibility = View.GONE
                        holder.sceneUseBtn!!.visibility = View.VISIBLE
                        holder.sceneTitleTv.visibility = View.VISIBLE
                        holder.sceneDesTv.visibility = View.VISIBLE
                        holder.scenePlayState = PlayState.PLAY_OVER
                        holder.sceneVideoView!!.stop()
                        holder.playingPos = 0
                        GlobalVariable.SMART_PAGE_AD_SHOW.set(2)
                    }
                    // For the listed codes the card shows a toast and returns to its text layout
                    // in PLAY_STOP; other codes change nothing. Returning true reports every error
                    // as handled.
                    holder.sceneVideoView!!.setOnErrorListener { _, what, extra ->
                        if (what == 1 || what == 100 || what == 200 || what == -1007 || what == -1010 || what == -110 || what == -1004) {
                            CommonUtils.showToast(activity, R.string.video_play_fail)
                            holder.sceneVideoLayout!!.visibility = View.GONE
                            holder.sceneVideoView!!.visibility = View.GONE
                            holder.sceneUseBtn!!.visibility = View.VISIBLE
                            holder.sceneTitleTv.visibility = View.VISIBLE
                            holder.sceneDesTv.visibility = View.VISIBLE
                            holder.scenePlayState = PlayState.PLAY_STOP
                            holder.sceneVideoView!!.stop()
                            holder.playingPos = 0
                        }
                        true
                    }
                } else if (info.isGifFile) {
                    holder.sceneVideoLayout!!.visibility = View.GONE
                    holder.sceneImageView!!.visibility = View.VISIBLE
                    holder.sceneUseBtn!!.visibility = View.GONE
                }
            }
            4 -> {
                // Tagging the icon with the holder lets CloseClickListener find the scene to
                // close.
                holder.sceneCloseTv!!.tag = holder
                holder.sceneCloseTv!!.setOnClickListener(closeClickListener)
            }
            100 -> {
            }
            else -> {
                // Shown for unknown types. Touching the link switches the text to the loading
                // message and asks the presenter to reload with both flags true. For a
                // 10-character text the span covers indexes 6 to 10.
                val fail_des = activity.getString(R.string.load_fail_des)
                val fail_span = SpannableString(fail_des)
                // The last four characters act as a retry link
                fail_span.setSpan(object : ClickableSpan() {
                    @SuppressLint("CheckResult")
                    override fun onClick(widget: View) {
                        holder.sceneDesTv.setText(R.string.smart_scene_loading)
                        presenter.getSmartScenePage(true, true)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#FF54A3FA")
                        ds.isUnderlineText = false
                    }
                }, fail_span.length - 4, fail_span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.sceneDesTv.text = fail_span
                // Without LinkMovementMethod the TextView would not send touches to the
                // ClickableSpan.
                holder.sceneDesTv.movementMethod = LinkMovementMethod.getInstance()
                holder.sceneCardImage.setImageResource(R.drawable.page_fault_2x)
            }
        }
    }

    /**
     * Plays the bundled raw resource smart_ad. A prepared view starts at once; otherwise the
     * prepared listener set in bindCardView starts it while the state is still PLAY_START.
     */
    fun playSceneVideo(info: TemplateSceneInfo, holder: ViewHolder, url: String?) {
        val afd = activity.resources.openRawResourceFd(R.raw.smart_ad)
        holder.sceneVideoView!!.visibility = View.VISIBLE
        holder.sceneVideoCover!!.visibility = View.GONE
        holder.sceneVideoView!!.setVideoPath(afd)
        if (holder.sceneVideoView!!.isPrepared) {
            holder.sceneVideoView!!.start()
        }
    }

    // Shows the frame at the current playing position as the video cover
    @SuppressLint("CheckResult")
    fun loadVideoCover(holder: ViewHolder) {
        // The frame is read on an io thread from the raw resource at holder.playingPos, so callers
        // must save playingPos first. The bitmap is set on the main thread.
        Observable
            .create(ObservableOnSubscribe<Bitmap> { subscriber ->
                val afd = activity.resources.openRawResourceFd(R.raw.smart_ad)
                subscriber.onNext(BitmapUtils.getCurrentVideoBitmap(afd, holder.playingPos))
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { bitmap -> holder.sceneVideoCover!!.setImageBitmap(bitmap) })
    }

    /**
     * Only the four lateinit views are looked up for every type; the nullable ones depend on
     * cardType. Types 0, 100 and unknown types leave all of them null, and type 2 sets only
     * sceneImageView.
     */
    class ViewHolder (view: View, position: Int, cardType: Int) {
        lateinit var sceneCardView: CardView
        lateinit var sceneTitleTv: TextView
        lateinit var sceneDesTv: TextView
        lateinit var sceneCardImage: ImageView
        var sceneUseBtn: Button? = null
        var sceneCloseTv: ImageView? = null
        var sceneVideoLayout: RelativeLayout? = null
        var sceneVideoCover: ImageView? = null
        var sceneVideoPb: ProgressBar? = null
        var sceneVideoView: TextureVideoView? = null
        var sceneImageView: ImageView? = null
        var sceneGroupsTv: TextView? = null

        var playingPos: Int = 0
        var scenePlayState: PlayState = PlayState.PLAY_IDLE
        /**
         * Fixed when the holder is created. Because POSITION_NONE re-creates pages on every
         * notify, it matches the position the page was instantiated at.
         */
        var position: Int = 0

        init {
            this.position = position
            sceneCardView = view.findViewById(R.id.sceneCardView)
            sceneTitleTv = view.findViewById(R.id.sceneTitleTv)
            sceneDesTv = view.findViewById(R.id.sceneDesTv)
            sceneCardImage = view.findViewById(R.id.sceneCardImage)
            when (cardType) {
                1 -> {
                    sceneGroupsTv = view.findViewById(R.id.sceneGroupsTv)
                    sceneUseBtn = view.findViewById(R.id.sceneUseBtn)
                    sceneImageView = view.findViewById(R.id.sceneImageView)
                }
                2 -> sceneImageView = view.findViewById(R.id.sceneImageView)
                4 -> {
                    sceneUseBtn = view.findViewById(R.id.sceneUseBtn)
                    sceneCloseTv = view.findViewById(R.id.sceneCloseTv)
                }
                3 -> {
                    sceneUseBtn = view.findViewById(R.id.sceneUseBtn)
                    sceneVideoLayout = view.findViewById(R.id.sceneVideoLayout)
                    sceneVideoCover = view.findViewById(R.id.sceneVideoCover)
                    sceneVideoPb = view.findViewById(R.id.sceneVideoPb)
                    sceneVideoView = view.findViewById(R.id.sceneVideoView)
                    sceneImageView = view.findViewById(R.id.sceneImageView)
                }
            }
        }
    }

    /**
     * Each state carries an int code, but the adapter compares the enum values directly.
     */
    enum class PlayState(var state: Int) {
        PLAY_IDLE(0), PLAY_START(1), PLAY_PAUSE(2), PLAY_STOP(3), PLAY_HIDE(4), PLAY_OVER(5)
    }
}
