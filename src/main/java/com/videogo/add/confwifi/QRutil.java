/*
 * Encodes a string as a QR code using UTF-8 and copies each module of the matrix into a 480x480
 * ARGB bitmap. Dark modules become opaque black, and light modules become transparent.
 */
package com.videogo.add.confwifi;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRutil {
	/**
	 * These are mutable statics, so changing them resizes every bitmap made afterwards.
	 */
	public static int	width	= 480;
	public static int	height	= 480;
	
	public static Bitmap createQRBitmap(String content) {
		try {
			// Null or empty content returns null without trying to encode it.
			if (content == null || "".equals(content) || content.length() < 1) {
				return null;
			}
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bm = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width,
					height, hst);
			// The pixels are row-major: pixel (x, y) is at y*width+x, so with width 480, (2, 1) is
			// index 482.
			int[] pixels = new int[width * height];
			
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (bm.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else {
						// Alpha is zero, so light modules show whatever is drawn behind the image.
						pixels[y * width + x] = 0x00ffffff;
					}
				}
			}
			
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
			
		} catch (WriterException e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
