/*
 * Connects the activity's TextureView to its video talk object. When a texture becomes available
 * or changes, it wraps the texture in a new Surface and passes it to setDisplay. When the texture
 * is destroyed, it clears the display with null. During size changes it remembers the last texture
 * it handed over, so a resize of that same texture only calls refreshWindow.
 */
package com.videogo.videotalk;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public class VideoTalkActivity$1 implements TextureView.SurfaceTextureListener {

    public final VideoTalkActivity this$0;
    /**
     * Only onSurfaceTextureSizeChanged sets this, not onSurfaceTextureAvailable. So the first size
     * change after a texture appears still wraps it in a second Surface.
     */
    public SurfaceTexture lastSurfaceTexture;

    public VideoTalkActivity$1(VideoTalkActivity activity) {
        this$0 = activity;
        lastSurfaceTexture = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        VideoTalkActivity.getVideoTalk(this$0).setDisplay(new Surface(surfaceTexture));
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets TextureView release the texture itself.
        VideoTalkActivity.getVideoTalk(this$0).setDisplay(null);
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        // A new texture needs a new surface; the same one only needs a redraw.
        if (lastSurfaceTexture != surfaceTexture) {
            VideoTalkActivity.getVideoTalk(this$0).setDisplay(new Surface(surfaceTexture));
            lastSurfaceTexture = surfaceTexture;
        } else {
            VideoTalkActivity.getVideoTalk(this$0).refreshWindow();
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
