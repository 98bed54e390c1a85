/*
 * Zoomable image view that, whenever a bitmap is set, shows a copy carrying face-corner marks
 * instead. setImageBitmap passes the bitmap through createBitmapForWatermark. That method looks up
 * cached face rectangles by the alarm id stored in the view's tag and stamps a shared mark image
 * at each rectangle's four corners via drawMark. Drawables set through setImageDrawable are shown
 * unchanged.
 */
package com.videogo.square.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.videogo.glide.DetectionInfoCache;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.square.R;
import com.videogo.util.LogUtil;
import com.videogo.widget.zoomgallery.ZoomImageView;

import java.util.List;

/**
 * 继承ZoomImageView，可在图像上动态绘制人脸位置标记
 */
public class ZoomExtraImageView extends ZoomImageView {

    public static final String TAG = ZoomExtraImageView.class.getName();
    public Matrix matrix = new Matrix();

    /**
     * Mark image decoded once on first use and shared by every instance.
     */
    public static Bitmap faceRectBitmap;

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;

    public ZoomExtraImageView(Context context) {
        super(context);
    }

    public ZoomExtraImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomExtraImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Bitmap createBitmapForWatermark(Bitmap src) {
        long start = System.currentTimeMillis();

        if (src == null) {
            return null;
        }

        // Without an alarm id tag the source bitmap is returned as is, just as a null source
        // returns null.
        String alarmId = (String) getTag(R.id.tag_key_alarmid);
        if (TextUtils.isEmpty(alarmId)) {
            return src;
        }

        //读取缓存的人脸检测数据
        List<FaceRect> faceRect = DetectionInfoCache.getDetection(alarmId);

        //获取原始图片的宽与高
        int srcw = src.getWidth();
        int srch = src.getHeight();

        //按照原始图片的宽高创建一个新的空白图片
        Bitmap bitmap = Bitmap.createBitmap(srcw, srch, Bitmap.Config.ARGB_8888);

        Canvas cv = new Canvas(bitmap);
        cv.drawBitmap(src, 0, 0, null);

        // Rectangle values are multiplied by the image width or height: x 0.25 and width 0.5 on an
        // 800-pixel-wide image put the left corners at 200 and the right corners at 600. Rotations
        // of 0, 90, 270 and 180 degrees turn the one mark image to fit each corner.
        if (faceRect != null) {

            if (faceRectBitmap == null) {
                faceRectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.face_rect);
            }
            // 绘制人脸位置标记
            for (FaceRect r : faceRect) {

                // 左上角
                drawMark(cv, (float) ((float) (r.getX() * srcw)), (float) ((float) (r.getY() * srch)), 0);
                // 右上角
                drawMark(cv, (float) ((float) ((r.getX() + r.getWidth()) * srcw)), (float) ((float) (r.getY() * srch)), 90);
                // 左下角
                drawMark(cv, (float) (r.getX() * srcw), (float) (r.getY() + r.getHeight()) * srch, 270);
                // 右下角
                drawMark(cv, (float) (r.getX() + r.getWidth()) * srcw, (float) (r.getY() + r.getHeight()) * srch, 180);
            }
        }

        LogUtil.debugLog(TAG, "w:" + srcw + "h:" + srch);
        cv.save();
        cv.restore();

        LogUtil.debugLog(TAG, (System.currentTimeMillis() - start) + "ms");

        return bitmap;
    }

    /**
     * Translates the mark so its top-left sits at (left, top), then rotates it about that point by
     * the given degrees; setTranslate resets the shared matrix on each call, and nothing is drawn
     * while the mark bitmap is null.
     */
    public final void drawMark(Canvas canvas, float left, float top, int rotate) {
        matrix.setTranslate(left, top);
        matrix.postRotate(rotate, left, top);
        if (faceRectBitmap != null) {
            canvas.drawBitmap(faceRectBitmap, matrix, null);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        Bitmap watermarkBitmap = createBitmapForWatermark(bm);
        super.setImageBitmap(watermarkBitmap);
        LogUtil.debugLog(TAG, "setImageBitmap.........");
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        LogUtil.debugLog(TAG, "setImageDrawable.........");
    }

}
