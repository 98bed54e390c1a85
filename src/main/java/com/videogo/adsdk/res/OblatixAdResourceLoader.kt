/*
 * Loads ad images and videos into views and keeps a short-lived cache of downloaded video files.
 * Each load first disposes the subscription already stored for that view in loaderTask. It then
 * builds a deferred Rx chain that either fetches through Glide or downloads to a local file, and
 * stores the new subscription so clearTask or a later load can cancel it. Video downloads record
 * their time in AD_RESOURCE_CACHE_TIME, and clearResourceCache later uses it to delete files older
 * than seven days. Outcomes reach AdResourceLoadListener as a numeric code or a size.
 */
package com.videogo.adsdk.res

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.Target
import com.videogo.adsdk.base.BaseTaskManager
import com.videogo.adsdk.data.cache.OblatixAdVariable
import com.videogo.adsdk.ext.executeTask
import com.videogo.util.LocalInfo
import com.videogo.util.MD5Util
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileNotFoundException
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

/**
 * 资源加载显示器
 */
object OblatixAdResourceLoader : BaseTaskManager() {

    /**
     * Current subscription per view. The keys are weak, so a collected view drops its entry, and
     * each new load for a view disposes the old entry first.
     */
    private val loaderTask = WeakHashMap<View, Disposable>()
    /**
     * Video player attached to each view. It is released before a new video load and on clearTask.
     */
    private val resourceDisplay = WeakHashMap<View, AdResourceDisplay>()

    /**
     * 删除所有的过期资源
     */
    fun clearResourceCache() {
        executeTask {
            try {
                // Locks the same object as loadVideo's timestamp write, so a time recorded during
                // a download is not lost while the map is rebuilt here.
                synchronized(OblatixAdVariable.AD_RESOURCE_CACHE_TIME) {
                OblatixAdVariable.AD_RESOURCE_CACHE_TIME.get()?.let { map ->
                    val newMap = HashMap<String,Long>()
                    map.keys.forEach { key ->
                        val cacheTime = map[key] ?:0
                        // 604800 seconds is seven days. A file stored eight days ago is deleted
                        // and left out of newMap, while one stored yesterday is kept. A missing
                        // time counts as 0, so that entry always expires.
                        if ((System.currentTimeMillis() - cacheTime) > 604800 * 1000L) {
                            val file = File(key)
                            if (file.exists() && file.isFile) {
                                file.delete()
                            }
                        } else {
                            newMap[key] = cacheTime
                        }
                    }
                    // Only fresh entries survive, so expired keys are dropped even when their file
                    // was already gone.
                    OblatixAdVariable.AD_RESOURCE_CACHE_TIME.set(newMap)
                }
                }
                // The temp directory is removed on every run, whatever its age.
                val tempDir = File(LocalInfo.getFilePath() + "/adsdk/temp");
                if (tempDir.exists()) {
                    tempDir.deleteRecursively()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 清除加载任务
     */
    fun clearTask(target: View) {
        loaderTask[target]?.dispose();
        resourceDisplay[target]?.release()
    }

    /**
     * 加载图片
     */
    fun loadImage(
        activity: Activity, imageView: ImageView, url: String?, width: Int, height: Int,
        listener: AdResourceLoadListener?
    ) {
        // Cancels first, so even an empty URL stops an older load from later overwriting this
        // view.
        loaderTask[imageView]?.dispose()
        if (url.isNullOrEmpty()) {
            listener?.onResourceLoadFail(4, "")
            return
        }
        // 获取显示大小
        var destWidth: Int = imageView.width
        var destHeight: Int = imageView.height
        // An unmeasured view reports 0. In that case a 0x0 view given 300x200 decodes at 300x200,
        // and 0x0 with 0x0 decodes at Glide's original size.
        if (destWidth * destHeight == 0) {
            if (width * height != 0) {
                destWidth = width
                destHeight = height
            } else {
                destWidth = Target.SIZE_ORIGINAL
                destHeight = Target.SIZE_ORIGINAL
            }
        }
        // 加载图片
        val task = if (url.contains(".gif")) {
            // Defer keeps Glide's blocking get out of chain construction until subscription. GIFs
            // wait up to 10 seconds and bitmaps up to 3.
            Observable.defer {
                Observable.just(
                    Glide.with(activity)
                        .asGif()
                        .load(url)
                        .submit(destWidth, destHeight)
                        .get(10, TimeUnit.SECONDS)
                )
            }.subscribeAsync({ gifDrawable ->
                imageView.setImageDrawable(gifDrawable)
                // Plays the GIF once from the start and reports 0,0 as its size.
                gifDrawable.setLoopCount(1)
                gifDrawable.startFromFirstFrame()
                listener?.onResourceLoadSuccess(0,0)
            }, { error ->
                listener?.onResourceLoadFail(6, error.message ?: "")
            })
        } else {
            Observable.defer {
                Observable.just(
                    Glide.with(activity)
                    .asBitmap()
                    .load(url)
                        .submit(destWidth, destHeight)
                    .get(3, TimeUnit.SECONDS)
                )
            }.subscribeAsync({ bitmap ->
                imageView.setImageBitmap(bitmap)
                listener?.onResourceLoadSuccess(bitmap.width, bitmap.height)
            }, { error ->
                listener?.onResourceLoadFail(6, error.message ?: "")
            })
        }
        // Stored so clearTask or the next call for this view can cancel it.
        loaderTask[imageView] = task
    }

    /**
     * 加载视频
     */
    fun loadVideo(videoView: TextureView?, url: String?, listener: AdResourceLoadListener?) {
        if (videoView == null) {
            listener?.onResourceLoadFail(10, "")
            return
        }
        loaderTask[videoView]?.dispose()
        resourceDisplay[videoView]?.release()

        if (url.isNullOrEmpty()) {
            listener?.onResourceLoadFail(4, "")
            return
        }

        // 下载视频资源
        loaderTask[videoView] = when {
            // Matches "mp4" anywhere in the lowercased URL. Any other URL reports code 4 and
            // returns with no task stored.
            url.toLowerCase().contains("mp4") -> {
                Observable.defer {
                    // The file name comes from the URL's MD5, so the same URL reuses an existing
                    // file without downloading it or updating its timestamp.
                    val file = File(LocalInfo.getFilePath() + "/adsdk/" + MD5Util.getMD5String(url) + ".mp4")
                    if (file.exists() && file.isFile) {
                        Observable.just(file)
                    } else if (AdResourceDownloader.downloadFile(url, file)) {
                        // 保存下载时间，方便清除过期文件
                        synchronized(OblatixAdVariable.AD_RESOURCE_CACHE_TIME) {
                            // Keyed by absolute path, which is the same form clearResourceCache
                            // later passes to File for deletion.
                            val map = OblatixAdVariable.AD_RESOURCE_CACHE_TIME.get()?.toMutableMap()
                                ?: HashMap()
                            map[file.absolutePath] = System.currentTimeMillis()
                            OblatixAdVariable.AD_RESOURCE_CACHE_TIME.set(map)
                        }
                        Observable.just(file)
                    } else {
                        // A failed download surfaces as an error, which reaches the listener as
                        // code 10.
                        Observable.error(FileNotFoundException())
                    }
                }.timeout(30, TimeUnit.SECONDS)
            }
            else -> {
                listener?.onResourceLoadFail(4, "video not support")
                return
            }
        }.subscribeAsync({ file ->
            // 视频资源展示
            val display = VideoResourcePlayer(videoView)
            // Stored before show, so clearTask can still release the player if showing fails.
            resourceDisplay[videoView] = display
            if (display.show(file)) {
                listener?.onResourceLoadSuccess(display.width, display.height)
            } else {
                listener?.onResourceLoadFail(10, "")
            }
        }, { error ->
            error.printStackTrace()
            listener?.onResourceLoadFail(10, "")
        })
    }

    fun loadImage(
        activity: Activity, targetList: List<AdResourceTarget<ImageView, Drawable>>,
        listener: AdResourceLoadListener?
    ) {
        if(targetList.isEmpty()){
            listener?.onResourceLoadFail(6, "")
            return
        }
        // Each target's stream disposes its view's previous task and loads into target.resource at
        // the target's own size, with 10 seconds for GIFs and 3 otherwise.
        fun talTask(target: AdResourceTarget<ImageView, Drawable>): Observable<AdResourceTarget<ImageView, Drawable>> {
            // 取消之前的加载任务
            loaderTask[target.view]?.dispose()
            // 加载图片
            return Observable.just(target)
                .doOnNext {
                    it.resource = if (it.isGifResource()) {
                        Glide.with(activity)
                            .asGif()
                            .load(it.url)
                            .submit(it.width, it.height)
                            .get(10, TimeUnit.SECONDS)
                    } else {
                        Glide.with(activity)
                            .asDrawable()
                            .load(it.url)
                            .submit(it.width, it.height)
                            .get(3, TimeUnit.SECONDS)
                    }
                }
        }
        // mergeDelayError lets the remaining targets still arrive when one fails and delivers the
        // error at the end. The whole batch is also capped at 15 seconds. Success is reported only
        // on completion, using the first target's intrinsic size, or 0 when it has no drawable.
        val resourceLoadTask = Observable.mergeDelayError(targetList.map { value ->
            talTask(value)
        }).timeout(15, TimeUnit.SECONDS)
            .subscribeAsync({
                // Each loaded target sets its own view, and GIFs are set to play once.
                it.view?.setImageDrawable(it.resource)
                (it.resource as? GifDrawable)?.let {
                    it.setLoopCount(1)
                    it.startFromFirstFrame()
                    it.start()
                }
            }, {
                listener?.onResourceLoadFail(6, it.message ?: "")
            }, {
                listener?.onResourceLoadSuccess(
                    targetList[0].resource?.intrinsicWidth ?: 0,
                    targetList[0].resource?.intrinsicHeight ?: 0
                )
            })
        targetList.forEach {
            // Every view holds the same subscription, so clearing any one of them cancels the
            // whole batch.
            loaderTask[it.view] = resourceLoadTask
        }
    }
}
