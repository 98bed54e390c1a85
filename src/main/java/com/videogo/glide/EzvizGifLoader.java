/*
 * Starts a Glide GIF request into an ImageView and hooks the loaded drawable. It sets the loop
 * count and, when a listener is given, registers an animation callback that reports the start and
 * posts the completion delayMs after the animation ends. The two public loaders differ only in the
 * model, a resource id or a URL, and share load.
 */
package com.videogo.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Plays a GIF (a drawable resource or a URL) in an ImageView a given number of times (-1: for
 * ever), telling the listener when it starts and, delayMs after its last loop, that it is done.
 */
public final class EzvizGifLoader {

    /**
     * onPlayStart comes from the drawable's animation start; onPlayComplete comes from a runnable
     * posted on the image view.
     */
    public interface GifListener {
        void onPlayStart(ImageView imageView, GifDrawable gif);

        /** After the last loop and the delay; delay is that delay in milliseconds. */
        void onPlayComplete(ImageView imageView, GifDrawable gif, long delay);
    }

    private EzvizGifLoader() {
    }

    public static void loadGif(Context context, int resId, ImageView imageView, int loopCount, long delayMs,
                               @Nullable GifListener listener) {
        load(context, Glide.with(imageView).asGif().load(resId), imageView, loopCount, delayMs, listener);
    }

    public static void loadGif(Context context, String url, ImageView imageView, int loopCount, long delayMs,
                               @Nullable GifListener listener) {
        load(context, Glide.with(imageView).asGif().load(url), imageView, loopCount, delayMs, listener);
    }

    private static void load(Context context, RequestBuilder<GifDrawable> request, final ImageView imageView,
                             final int loopCount, final long delayMs, @Nullable final GifListener listener) {
        // A finishing activity gets no request, so nothing is started only to be torn down; other
        // contexts always load.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        request.listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
                                        boolean isFirstResource) {
                // False lets Glide go on with its normal failure handling, such as an error
                // drawable; the listener hears nothing of failures.
                return false;
            }

            @Override
            public boolean onResourceReady(final GifDrawable resource, Object model, Target<GifDrawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // Any negative count means looping for ever, and 0 or more is passed as is.
                // Example: loopCount -1 becomes LOOP_FOREVER, while 3 plays three times.
                resource.setLoopCount(loopCount < 0 ? GifDrawable.LOOP_FOREVER : loopCount);
                if (listener != null) {
                    resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                        @Override
                        public void onAnimationStart(Drawable drawable) {
                            listener.onPlayStart(imageView, resource);
                        }

                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            // Unregistering first makes the completion fire only once for this
                            // drawable, even if its animation is started again.
                            resource.unregisterAnimationCallback(this);
                            // The delay is counted from the end of the last loop, on the view's
                            // message queue.
                            imageView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onPlayComplete(imageView, resource, delayMs);
                                }
                            }, delayMs);
                        }
                    });
                }
                // False lets Glide set the drawable into the ImageView and start it as usual.
                return false;
            }
        }).into(imageView);
    }
}
