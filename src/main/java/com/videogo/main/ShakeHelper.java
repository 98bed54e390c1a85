/*
 * Detects shakes from accelerometer events and captures the current window as image bytes.
 * resume() registers this singleton with the SensorManager and pause() unregisters it;
 * onSensorChanged samples at most once per 100 ms and calls the OnShakeListener after three fast
 * readings. Both capture methods fetch the window root views through reflection on hidden
 * window-manager fields cached in LocalInfo, store the screen size in fields that view2Bitmap
 * reads, and draw the chosen view's drawing cache. screenCapture encodes a full-size JPEG, while
 * screenshot encodes a half-size PNG shrunk further by scaleBitmap; each returns null when no
 * bitmap is produced or memory runs out.
 */
package com.videogo.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 摇一摇辅助类
 */
public class ShakeHelper implements SensorEventListener {

    private static final String TAG = "ShakeHelper";
    private Context context;
    /**
     * Lazily created singleton: the Context passed on the first getInstance call is kept, and
     * later ones are ignored.
     */
    private static ShakeHelper instance;

    /**
     * All start at 0, so the first event sees a huge elapsed time and is always sampled.
     */
    private long lastSensorTime, lastCheckTime, lastShakeTime;
    /**
     * Each starts at -1, so the first sample is compared against a sum of -3.
     */
    private float lastX = -1.0f, lastY = -1.0f, lastZ = -1.0f;
    private int shakeCount = 0;

    private OnShakeListener shakeListener;

    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * Held only between resume and pause; pause sets it back to null.
     */
    private SensorManager sensorManager;

    public interface OnShakeListener {
        void onShake();
    }

    public static ShakeHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ShakeHelper.class) {
                if (instance == null) {
                    instance = new ShakeHelper(context);
                }
            }
        }
        return instance;
    }

    private ShakeHelper(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<View> getWindowDecorViewsApi16() {
        Field viewsField = null;
        Field instanceField = null;

        ArrayList<View> views = null;
        try {
            // The Field objects are cached in static LocalInfo fields shared with
            // getWindowDecorViewsApiUp17, so the lookup runs once per process.
            viewsField = LocalInfo.viewsField;
            instanceField = LocalInfo.instanceField;
            if (viewsField == null || instanceField == null) {
                Class<?> wmClass = Class.forName("android.view.WindowManagerImpl");
                viewsField = wmClass.getDeclaredField("mViews");
                instanceField = wmClass.getDeclaredField("sWindowManager");
                LocalInfo.viewsField = viewsField;
                LocalInfo.instanceField = instanceField;
                LogUtil.infoLog(TAG, "16采用反射截屏");
            }
            viewsField.setAccessible(true);
            instanceField.setAccessible(true);

            // Reading a static field through get(null) gives the window-manager singleton, whose
            // views list is then read.
            Object instance = instanceField.get(null);
            views = (ArrayList<View>) viewsField.get(instance);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Null when the class or a field is missing or inaccessible.
        return views;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<View> getWindowDecorViewsApiUp17() {
        Field viewsField = null;
        Field instanceField = null;

        ArrayList<View> views = null;
        try {
            viewsField = LocalInfo.viewsField;
            instanceField = LocalInfo.instanceField;
            if (viewsField == null || instanceField == null) {
                Class<?> wmClass = Class.forName("android.view.WindowManagerGlobal");
                viewsField = wmClass.getDeclaredField("mViews");
                instanceField = wmClass.getDeclaredField("sDefaultWindowManager");
                LocalInfo.viewsField = viewsField;
                LocalInfo.instanceField = instanceField;
                LogUtil.infoLog(TAG, "17采用反射截屏");
            }
            viewsField.setAccessible(true);
            instanceField.setAccessible(true);

            Object instance = instanceField.get(null);
            views = (ArrayList<View>) viewsField.get(instance);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return views;
    }

    private Bitmap view2Bitmap(ArrayList<View> views) {
        Bitmap bitmap = null;
        if (views != null && views.size() > 0) {
            // The screen size fields must already hold the values set by the caller for the check
            // below.
            View view = views.get(views.size() - 1);
            LogUtil.infoLog(TAG, screenWidth + ":" + view.getWidth());
            // A last window narrower or shorter than the screen falls back to the one before it,
            // when there is one.
            if (views.size() > 1 && (screenWidth > view.getWidth() || screenHeight > view.getHeight())) {
                view = views.get(views.size() - 2);
            }
            // The drawing cache is built, read and then destroyed, and caching stays enabled on
            // the view afterwards.
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap cacheBitmap = view.getDrawingCache();
            if (cacheBitmap != null) {
                bitmap = Bitmap.createBitmap(cacheBitmap);
            }
            view.destroyDrawingCache();
        }

        return bitmap;
    }

    private Bitmap scaleBitmap(Bitmap bitmap, int size) {
        int bytes = bitmap.getByteCount();
        // 50kb
        if (bytes > 50 * 1024) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // With size 2, full is 8, so each pass keeps 7/8 of each side; at 4 bytes per pixel,
            // 200x100 (80000 bytes) becomes 175x87 (60900 bytes), then 153x76 (46512 bytes), which
            // is at most 51200 bytes and stops.
            int full = size * size * size;
            // Integer division truncates: 87 * 7 / 8 is 76, not 76.125.
            width = width * (full - 1) / full;
            height = height * (full - 1) / full;
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            bitmap = scaleBitmap(bitmap, size);
        }

        return bitmap;

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        LogUtil.infoLog(TAG, "accuracy:" + accuracy);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events count; others are dropped before any state changes.
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        long curTime = System.currentTimeMillis();
        // 超过500ms未检测到晃动则重新计数
        if ((curTime - lastCheckTime) > 500) {
            shakeCount = 0;
        }
        // Samples at most one event per 100 ms; events in between only affect the 500 ms reset
        // above.
        if ((curTime - lastSensorTime) > 100) {
            long diffTime = (curTime - lastSensorTime);

            /*
             * 获取x,y,z三个轴的值
             */
            float[] values = event.values;
            float curX = values[0];
            float curY = values[1];
            float curZ = values[2];
            lastSensorTime = curTime;

            // 摇一摇时的频率应该是大于1000的
            float speed = Math.abs(curX + curY + curZ - lastX - lastY - lastZ) / diffTime * 10000;
            // Uses the change in the summed axes, not a vector length: a sum moving by 15 over 120
            // ms gives 15 / 120 * 10000 = 1250 and counts, while 12 over 120 ms gives exactly 1000
            // and does not.
            if (speed > 1000) {
                shakeCount++;
                // Fires after three counted readings, each within 500 ms of the one before, and at
                // least 1000 ms after the previous trigger; counts made within that second keep
                // adding up until it passes.
                if (shakeCount >= 3 && (curTime - lastShakeTime) > 1000) {
                    lastShakeTime = curTime;
                    shakeCount = 0;
                    if (shakeListener != null) {
                        shakeListener.onShake();
                    }
                }
                // Only counted readings push back the 500 ms reset window.
                lastCheckTime = curTime;
            }

            // Stored for every sampled reading, counted or not.
            lastX = curX;
            lastY = curY;
            lastZ = curZ;
        }
    }

    public void resume() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            // Thrown when the sensor service is unavailable.
            throw new UnsupportedOperationException("Sensors not supported");
        }

        boolean supported;
        Sensor s = PrivacyMethod.getDefaultSensor(sensorManager, Sensor.TYPE_ACCELEROMETER);

        // Registers at the SENSOR_DELAY_UI rate; if registration fails, for example because there
        // is no accelerometer, the listener is removed again and shakes are never reported.
        supported = sensorManager.registerListener(this, s, SensorManager.SENSOR_DELAY_UI);
        if (!supported) {
            sensorManager.unregisterListener(this);
        }
    }

    public void pause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        shakeListener = listener;
    }

    public byte[] screenCapture(Activity activity) {
        ArrayList<View> allViews = null;
        // Below API 16 no views are gathered, so both capture methods return null.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk == 16) {
            allViews = getWindowDecorViewsApi16();
        } else if (sdk > 16) {
            allViews = getWindowDecorViewsApiUp17();
        }

        try {
            WindowManager windowManager = activity.getWindowManager();
            // The screen size must be stored before view2Bitmap, which compares window sizes
            // against it; if this lookup fails, the values from an earlier call remain.
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Bitmap bitmap = view2Bitmap(allViews);
            if (bitmap != null) {
                // Rescaled to the full screen size and encoded as JPEG at quality 100.
                bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                baos.close();
                return bytes;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public byte[] screenshot(Activity activity){
        ArrayList<View> allViews=null;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk == 16) {
            allViews = getWindowDecorViewsApi16();
        } else if (sdk > 16) {
            allViews = getWindowDecorViewsApiUp17();
        }
        try {
            WindowManager windowManager = activity.getWindowManager();
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Bitmap bitmap = view2Bitmap(allViews);
            if (bitmap!= null) {

                // Each side is halved, then scaleBitmap shrinks the image to at most 50 KB of
                // pixel data before PNG encoding, which ignores the quality argument.
                bitmap=Bitmap.createScaledBitmap(bitmap,screenWidth/2,screenHeight/2,true);
                bitmap=scaleBitmap(bitmap,2);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bytes = baos.toByteArray();
                baos.close();
                return bytes;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

}
