/*
 * Draws QR codes as Bitmaps with ZXing. encodeQRCode renders the matrix into a transparent 480x480
 * bitmap and centers a scaled app logo on it. createQRCode places that bitmap on a white 600x600
 * canvas (made taller when the wrapped text needs more room) with optional wrapped text, and
 * createQRCodeFile saves the result as a JPEG. The four
 * size fields are public and static, so changing them affects every later call; the layout
 * formulas assume the canvas is larger than the code.
 */
package com.videogo.reactnative.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.videogo.reactnative.R;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 二维码生成工具
 */
public class QRCodeUtil {

    /**
     * 画布宽度
     */
    public static int canvasWidth = 600;
    /**
     * 画布高度
     */
    public static int canvasHeight = 600;
    /**
     * 二维码宽度
     */
    public static int qrWidth = 480;
    /**
     * 二维码高度
     */
    public static int qrHeight = 480;

    /**
     * 生成二维码
     *
     * @param context   上下文
     * @param qrContent 二维码内容
     * @return 二维码bitmap
     */
    public static Bitmap encodeQRCode(Context context, String qrContent) {
        try {
            // Null or empty content returns null without calling ZXing, and createQRCode turns
            // that into a null result of its own.
            if (qrContent == null || "".equals(qrContent) || qrContent.length() < 1) {
                return null;
            }
            // 二维码图像, 绘制二维码图片
            Hashtable<EncodeHintType, Object> qrParam = new Hashtable<EncodeHintType, Object>();
            // 设置二维码编码utf-8
            qrParam.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置二维码容错级别
            qrParam.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // The highest error-correction level is used so scanners can still recover the modules
            // hidden behind the logo added later.
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // The matrix is requested at the bitmap's own 480x480 size, so it can be copied pixel
            // for pixel below.
            BitMatrix bm = qrCodeWriter.encode(qrContent, BarcodeFormat.QR_CODE, qrWidth, qrHeight, qrParam);

            // 二维码每点像素值数组
            int[] qrPixels = new int[qrWidth * qrHeight];
            for (int qrY = 0; qrY < qrHeight; qrY++) {
                for (int qrX = 0; qrX < qrWidth; qrX++) {
                    // Set modules become opaque black. Unset ones get alpha 0, so the background
                    // is transparent and takes on whatever the bitmap is drawn onto, which is
                    // white in createQRCode. Pixels are stored row-major at index y * qrWidth + x;
                    // for example, (x 3, y 2) is 963.
                    if (bm.get(qrX, qrY)) {
                        qrPixels[qrY * qrWidth + qrX] = 0xff000000;
                    } else {
                        qrPixels[qrY * qrWidth + qrX] = 0x00ffffff;
                    }
                }
            }

            // 二维码bitmap
            Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            // The stride qrWidth matches the row-major layout above. If the logo resource cannot
            // be decoded, decodeResource gives null and overlayBitmap returns the code without a
            // logo.
            bitmap.setPixels(qrPixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
            // 将logo合成进二维码
            return overlayBitmap(bitmap, BitmapFactory.decodeResource(context.getResources(), R.drawable.videogo_icon));
        } catch (WriterException e) {
            // An encoding failure, such as content too long for a code at this level, is logged
            // and returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建二维码
     *
     * @param label 二维码下方文字
     */
    public static Bitmap createQRCode(Context context, String qrContent, String label) {
        // 主图
        Bitmap mainBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        // 画笔
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // 画布
        Canvas canvas = new Canvas(mainBitmap);
        // 填充背景内容
        canvas.drawRect(0, 0, canvasWidth, canvasHeight, paint);
        // 生成二维码
        Bitmap barcodeBitmap = encodeQRCode(context, qrContent);
        // A failed encoding makes the whole result null, discarding the canvas already painted.
        if (barcodeBitmap == null) {
            return null;
        }
        // 要画二维码的左上坐标的y轴位置
        int barcodeHeight;
        // Text is split by character count, not by measured width. At text size 30, (600 - 50) /
        // 30 gives 18 characters per line with integer division.
        if (!TextUtils.isEmpty(label)) {
            // 获取文字的高度
            Rect rect = new Rect();
            // 设置画笔字体颜色，黑色
            paint.setColor(Color.BLACK);
            // 设置字体大小
            paint.setTextSize(30);
            // 画布文字占用的行数，向上取整
            int lines = (int) Math.ceil((double) label.length() / ((canvasWidth - 50) / 30));
            // 要画二维码的左上坐标的y轴位置
            barcodeHeight = (canvasHeight - qrHeight - lines * 30) / 2;
            // 文字行数过多时，加高画布以容纳全部文字
            if (barcodeHeight < 0) {
                barcodeHeight = 0;
                mainBitmap = Bitmap.createBitmap(canvasWidth, qrHeight + lines * 35, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(mainBitmap);
                canvas.drawColor(Color.WHITE);
            }
            // 一排可容纳字数的字符串
            String lineStr;
            // 文字的左上坐标的y轴位置
            int textHeight = barcodeHeight + qrHeight;
            // Example with a 40-character label: lines = ceil(40 / 18) = 3, barcodeHeight = (600 -
            // 480 - 90) / 2 = 15 and textHeight = 495. The lines hold characters 0-17, 18-35 and
            // 36-39, the last taking the remainder. The code and text block stays vertically
            // centered, and barcodeHeight stays non-negative up to 4 lines (72 characters).
            for (int index = 0; index < lines; index++) {
                // 如果是最后一排，则字符串要少一点
                if (index == lines - 1) {
                    lineStr = label.substring(index * ((canvasWidth - 50) / 30), label.length());
                } else {
                    lineStr = label.substring(index * ((canvasWidth - 50) / 30), (index + 1) * ((canvasWidth - 50) / 30));
                }
                // Each line is centered horizontally on its measured width. It sits 35 pixels
                // below the previous line (30 for the size plus 5 of spacing), shifted by half its
                // bounds height.
                paint.getTextBounds(lineStr, 0, lineStr.length(), rect);
                // 按行绘制文字
                canvas.drawText(lineStr,
                        canvasWidth / 2 - rect.width() / 2,
                        textHeight
                                + index * 30
                                + index * 5
                                + rect.height() / 2,
                        paint);
            }
        } else {
            // Without a label the code is centered vertically at (600 - 480) / 2 = 60.
            // Horizontally it is always placed at that same 60.
            barcodeHeight = (canvasHeight - qrHeight) / 2;
        }
        // 绘制二维码
        canvas.drawBitmap(barcodeBitmap, (canvasWidth - qrWidth) / 2, barcodeHeight, paint);
        canvas.save();
        canvas.restore();
        return mainBitmap;
    }

    /**
     * 创建二维码bitmap，并生成文件
     *
     * @param context   上下文
     * @param qrContent 二维码内容
     * @param label     二维码下方文字
     * @return 二维码文件地址
     */
    public static String createQRCodeFile(Context context, String qrContent, String label) {
        // A null bitmap from createQRCode is passed straight on to saveBitmapToFile.
        Bitmap bitmap = createQRCode(context, qrContent, label);
        return saveBitmapToFile(bitmap);
    }

    /**
     * 将bitmap保存成文件，并返回文件地址
     *
     * @param qrCodeBitmap 需要保存的bitmap
     * @return 二维码图片文件地址
     */
    public static String saveBitmapToFile(Bitmap qrCodeBitmap) {
        try {
            // Files go into a qrCode folder under LocalInfo's file path, named by the current time
            // in milliseconds with a .jpg extension. The returned path comes from FileUtil, and an
            // IOException gives null.
            return FileUtil.saveFileToSDCard(qrCodeBitmap, LocalInfo.getFilePath() + File.separator + "qrCode", System.currentTimeMillis() + ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 合并Bitmap
     *
     * @param topBitmap    底层图Bitmap。一般是二维码图
     * @param bottomBitmap 上层图bitmap。一般是logo小图
     * @return Bitmap 合并后的图（合并到底层图上的）
     */
    public static Bitmap overlayBitmap(Bitmap topBitmap, Bitmap bottomBitmap) {
        // A null or zero-sized base gives null. A null or zero-sized logo returns the base itself
        // unchanged, the same object rather than a new bitmap.
        if (topBitmap == null) {
            return null;
        }
        if (bottomBitmap == null) {
            return topBitmap;
        }

        int topWidth = topBitmap.getWidth();
        int topHeight = topBitmap.getHeight();
        int bottomWidth = bottomBitmap.getWidth();
        int bottomHeight = bottomBitmap.getHeight();

        if (topWidth == 0 || topHeight == 0) {
            return null;
        }
        if (bottomWidth == 0 || bottomHeight == 0) {
            return topBitmap;
        }

        // 缩放比例
        float zoomRatio = topWidth * 1.0f / 5 / bottomWidth;
        // zoomRatio makes the logo one fifth of the base width. For example, a 480-wide code and a
        // 144-wide logo give 480 / 5 / 144 ≈ 0.667, so the logo is drawn 96 pixels wide. The same
        // ratio applies to height, so a non-square logo keeps its aspect.
        Bitmap newBitmap = Bitmap.createBitmap(topWidth, topHeight, Bitmap.Config.ARGB_8888);

        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(topBitmap, 0, 0, null);
            // Scaling about the base center and drawing the logo at its unscaled centered offset
            // keeps it centered. With the numbers above, the logo starts at (480 - 144) / 2 = 168,
            // and its center 168 + 72 = 240 is the pivot, so after scaling it stays at 240.
            canvas.scale(zoomRatio, zoomRatio, topWidth / 2, topHeight / 2);
            canvas.drawBitmap(bottomBitmap, (topWidth - bottomWidth) / 2, (topHeight - bottomHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception exception) {
            exception.getStackTrace();
            // Any drawing failure returns null instead of a partly drawn image.
            newBitmap = null;
        }
        return newBitmap;
    }
}
