package com.videogo.cameralist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.videogo.util.ThreadManager;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads camera covers stored on disk off the main thread. Each view remembers the path it waits
 * for, so a recycled view that was given another path (or cleared) drops the older result.
 */
public class CameraImageLoader {
    public static final CameraImageLoader INSTANCE = new CameraImageLoader();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<ImageView, String> pending = new WeakHashMap<>();

    private CameraImageLoader() {
    }

    /** Reads the camera's last picture (its cover) on the calling thread; null when there is none. */
    public static Bitmap loadCameraCoverSync(com.videogo.model.v3.device.CameraInfo camera) {
        String path = camera != null ? CaptureManagerV3.getCapturePath(camera) : null;
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /** Forgets the load the view waits for; its result will not reach the view. */
    public void clear(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        synchronized (pending) {
            pending.remove(imageView);
        }
    }

    /** Shows the camera's last picture (its cover) in the view (defaultIconId when there is none). */
    public void displayDiskImageAsync(ImageView imageView, com.videogo.model.v3.device.CameraInfo camera, int defaultIconId) {
        displayDiskImageAsync(imageView, camera != null ? CaptureManagerV3.getCapturePath(camera) : null, defaultIconId, null);
    }

    /** Shows the picture at path in the view (defaultIconId when there is none). */
    public void displayDiskImageAsync(ImageView imageView, String path, int defaultIconId) {
        displayDiskImageAsync(imageView, path, defaultIconId, null);
    }

    /**
     * Reads the picture at path and hands it to the listener on the main thread; when there is no
     * readable picture the view shows defaultIconId and the listener hears onError.
     */
    public void displayDiskImageAsync(final ImageView imageView, final String path, final int defaultIconId,
                                      final CaptureManagerV3.OnCameraCoverLoadListener listener) {
        if (imageView == null || TextUtils.isEmpty(path)) {
            clear(imageView);
            if (imageView != null && defaultIconId != 0) {
                imageView.setImageResource(defaultIconId);
            }
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        synchronized (pending) {
            pending.put(imageView, path);
        }
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                final Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(path) : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (pending) {
                            if (!path.equals(pending.get(imageView))) {
                                return;
                            }
                            pending.remove(imageView);
                        }
                        if (bitmap != null) {
                            if (listener != null) {
                                listener.onResult(bitmap);
                            } else {
                                imageView.setImageBitmap(bitmap);
                            }
                        } else {
                            if (defaultIconId != 0) {
                                imageView.setImageResource(defaultIconId);
                            }
                            if (listener != null) {
                                listener.onError();
                            }
                        }
                    }
                });
            }
        });
    }
}
