/*
 * Provides a pull-to-refresh header whose only visual is a looping loading image that Glide loads
 * into the header layout. Only the Context-based constructors inflate that layout. The
 * three-argument constructor just hands its arguments to LoadingLayout. Every state callback is
 * empty, so the header looks the same while pulling, after release, while refreshing and after
 * reset.
 */
package com.videogo.message.list

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.videogo.message.R
import com.videogo.widget.PullToRefreshHeader
import com.videogo.widget.pulltorefresh.LoadingLayout
import com.videogo.widget.pulltorefresh.PullToRefreshBase

class MsgPullToRefreshHeader : LoadingLayout {

    constructor(
        context: Context,
        headerOrFooter: Boolean,
        scrollDirection: PullToRefreshBase.Orientation
    ) : super(context, headerOrFooter, scrollDirection)

    constructor(context: Context) : this(context, PullToRefreshHeader.Style.NORMAL)

    /**
     * The style argument is never read, so each style gives the same vertical header layout and
     * loading image.
     */
    constructor(context: Context, style: PullToRefreshHeader.Style) : this(
        context,
        true,
        PullToRefreshBase.Orientation.VERTICAL
    ) {
        setContentView(R.layout.msg_pull_to_refresh_header)
        val headerImage = findViewById<ImageView>(R.id.header_image)
        Glide.with(context).asDrawable().load(R.drawable.pull_loading).into(headerImage)
    }

    /**
     * These overrides keep LoadingLayout's state hooks as no-ops, so no text or animation changes
     * with pull progress.
     */
    override fun pullToRefresh() {
        // 下拉刷新
    }

    override fun releaseToRefresh() {
        // 松开刷新
    }

    override fun refreshing() {

    }

    override fun onPull(scaleOfLayout: Float) {
        // 下拉进度
    }

    override fun reset() {

    }

    override fun disableRefresh() {

    }
}
