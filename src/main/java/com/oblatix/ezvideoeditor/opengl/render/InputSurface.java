/*
 * Sets up EGL in the constructor: the default display, an 8-bit RGB, ES 2 config marked
 * recordable, a context, and a window surface on the given Surface. makeCurrent must be called on
 * the drawing thread before any GL work; each frame is then drawn, stamped with
 * setPresentationTime and handed on by swapBuffers. renderBitmap draws a picture through a plain
 * GPUImageFilter, fitted into the size given to initVideoDrawer. release destroys the filter, then
 * the EGL objects, then the surface.
 */
package com.oblatix.ezvideoeditor.opengl.render;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.view.Surface;

import com.oblatix.ezvideoeditor.opengl.filters.gpuFilters.baseFilter.GPUImageFilter;

import java.nio.FloatBuffer;

/**
 * Draws into an encoder's input surface with OpenGL ES 2: an EGL context that can record, the
 * frame's presentation time, and pictures drawn to fit the frame (scaled to its width or height,
 * centred, the rest black).
 */
public class InputSurface {
    /**
     * Config attribute key asking for surfaces that a video encoder can take as input.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private final Surface surface;
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private GPUImageFilter drawer;
    private int width;
    private int height;
    private int texture;

    public InputSurface(Surface surface) {
        if (surface == null) {
            throw new NullPointerException("no surface to draw into");
        }
        this.surface = surface;
        setupEgl();
    }

    private void setupEgl() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // version receives the major number at index 0 and the minor at index 1.
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw new IllegalStateException("EGL did not start");
        }
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asks for at most one matching config; configs[0] is used below.
        EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0);
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        // An ES 2 context that shares with no other context.
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surface, new int[]{EGL14.EGL_NONE}, 0);
    }

    /** Prepares drawing of width x height frames. */
    public void initVideoDrawer(int width, int height) {
        this.width = width;
        this.height = height;
        // Only stores the size and makes a filter; the filter's program compiles on its first draw
        // with this context current.
        drawer = new GPUImageFilter();
    }

    public void makeCurrent() {
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    /** Draws the picture as the next frame, fitted into it; a missing picture leaves the frame black. */
    public void renderBitmap(Bitmap bitmap) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        // Clearing to opaque black first makes the bands around a fitted picture black, and leaves
        // a black frame when the bitmap is null.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (bitmap == null) {
            return;
        }
        // The texture id is made once and then reused; each call uploads the bitmap into it again.
        if (texture == 0) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            texture = textures[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        drawer.onDraw(texture, fitCube(bitmap.getWidth(), bitmap.getHeight()), GPUImageFilter.toBuffer(FLIPPED));
    }

    /** Bitmaps are stored top row first, so their texture is drawn upside down. */
    private static final float[] FLIPPED = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    /** The quad of a picture of that size fitted into the frame, centred. */
    private FloatBuffer fitCube(int pictureWidth, int pictureHeight) {
        // The smaller ratio makes the picture fit both ways: a 1920 x 1080 picture in a 1280 x
        // 1280 frame gives a scale of 0.667, x = 1.0 and y = 0.5625, so it fills the width with
        // bands above and below.
        float scale = Math.min((float) width / pictureWidth, (float) height / pictureHeight);
        float x = pictureWidth * scale / width;
        float y = pictureHeight * scale / height;
        return GPUImageFilter.toBuffer(new float[]{-x, -y, x, -y, -x, y, x, y});
    }

    /** The time of the frame being drawn, in microseconds. */
    public void setPresentationTime(long timeUs) {
        // EGL takes nanoseconds, so the microseconds are multiplied by 1000: 40,000 µs becomes
        // 40,000,000 ns.
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, timeUs * 1000);
    }

    /**
     * Hands the drawn frame to the encoder; returns EGL's success flag.
     */
    public boolean swapBuffers() {
        return EGL14.eglSwapBuffers(eglDisplay, eglSurface);
    }

    public void release() {
        if (drawer != null) {
            drawer.destroy();
        }
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // The context is unbound from this thread before the surface and context are
            // destroyed.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }
        // The Surface from the encoder is released here too.
        surface.release();
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
    }
}
