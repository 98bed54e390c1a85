/*
 * Plays a local video file on a TextureView through a single MediaPlayer and exposes the video's
 * width and height, read from its metadata. Playback starts in one of two ways. If the surface
 * already exists, show() starts it at once; otherwise show() sets startWhenReady and
 * onSurfaceTextureAvailable starts it when the surface arrives. The player is released by
 * release() or when the surface is destroyed, and it is never recreated.
 */
package com.videogo.adsdk.res

import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import java.io.File

class VideoResourcePlayer(private val textureView: TextureView) : AdResourceDisplay,
    TextureView.SurfaceTextureListener {

    /**
     * Set by show() so that a surface arriving after show() still starts playback.
     */
    private var startWhenReady = false

    private var playerSurface: Surface? = null

    private var released = false

    private val mediaPlayer = MediaPlayer()

    var width = 0
    var height = 0

    init {
        textureView.surfaceTextureListener = this
        // Covers a view whose surface already exists when the player is built.
        textureView.surfaceTexture?.let {
            playerSurface = Surface(it)
            mediaPlayer.setSurface(playerSurface)
        }

    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (released) return
        playerSurface = Surface(surface)
        mediaPlayer.setSurface(playerSurface)
        // start() can throw if show() failed before prepare(); the exception is caught and
        // printed.
        if (startWhenReady) {
            try {
                mediaPlayer.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mediaPlayer.release()
        released = true
        playerSurface?.release()
        playerSurface = null
        // Returning true tells TextureView to release the SurfaceTexture itself, per the
        // listener contract.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun release() {
        try {
            mediaPlayer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaPlayer.release()
        released = true
        playerSurface?.release()
        playerSurface = null

    }

    override fun show(file: File): Boolean {
        return try {
            // The flag is set before anything can fail, so a later surface will still attempt
            // start() even if show() returned false.
            startWhenReady = true
            mediaPlayer.setDataSource(file.absolutePath)
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(file.absolutePath)
                // A missing metadata key makes !! throw, and the catch turns that into a false result.
                val widthStr = retriever!!.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                width = widthStr!!.toInt()
                val heightStr = retriever!!.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                height = heightStr!!.toInt()
            } finally {
                retriever.release()
            }
            // prepare() is synchronous, so the player can be started right after it returns.
            mediaPlayer.prepare()
            // With no surface yet, start is left to onSurfaceTextureAvailable through
            // startWhenReady.
            if (textureView.surfaceTexture != null) {
                mediaPlayer.start()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
