/*
 * Glide listener that shows a loaded thumbnail in one ImageView, styled by the aspect ratio given
 * at construction. A ratio above 1 sets a blurred copy of the full frame as the background and
 * puts a vertically cropped frame centred on top. Any other ratio stretches the original frame to
 * fill the view. Both callbacks return false, so Glide also delivers the result to its target in
 * the normal way.
 */
package com.videogo.playback.ui.cloud;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.videogo.util.LogUtil;

public class CloudRequestListener implements RequestListener<Bitmap> {
   public static final String TAG = "com.videogo.playback.ui.cloud.CloudRequestListener";
   public float aspectRatio;
   public ImageView imageView;

   public CloudRequestListener(ImageView imageView, float aspectRatio) {
      this.imageView = imageView;
      this.aspectRatio = aspectRatio;
   }

   // Cuts 17.5% off the top and the bottom
   public final Bitmap cropBitmap(Bitmap bitmap) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      // Example: a height of 400 gives an offset of 70, which keeps rows 70 to 329 (260 rows). The
      // cast truncates the offset toward zero.
      int offset = (int)((float)height * 0.175F);
      return Bitmap.createBitmap(bitmap, 0, offset, width, height - offset * 2, null, false);
   }

   @RequiresApi(
      api = 17
   )
   public Bitmap bitmapBlur(Context context, Bitmap bitmap, int radius) {
      // Blurs a mutable ARGB_8888 copy, so the bitmap that was passed in stays sharp.
      bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
      Canvas canvas = new Canvas(bitmap);
      canvas.translate(0.0F, 0.0F);
      canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
      RenderScript renderScript = RenderScript.create(context);
      Allocation allocation = Allocation.createFromBitmap(renderScript, bitmap);
      ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, allocation.getElement());
      blur.setInput(allocation);
      // ScriptIntrinsicBlur accepts radii above 0 and up to 25. This class passes 5.
      blur.setRadius((float)radius);
      blur.forEach(allocation);
      allocation.copyTo(bitmap);
      // Each call creates and then destroys its own RenderScript context.
      renderScript.destroy();
      return bitmap;
   }

   @Override
   public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
      return false;
   }

   @Override
   public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
      LogUtil.d(TAG + "  onResourceReady", resource.getWidth() + "-" + resource.getHeight() + "   " + isFirstResource);
      // The test is strictly greater than 1.0, so a ratio of exactly 1 takes the FIT_XY branch.
      if (this.aspectRatio > 1.0F) {
         this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
         // Below API 17 the blurred background is skipped, but the crop still happens.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Bitmap blurred = this.bitmapBlur(this.imageView.getContext(), resource, 5);
            this.imageView.setBackground(new BitmapDrawable(blurred));
         }

         Bitmap cropped = this.cropBitmap(resource);
         LogUtil.d(TAG + "  onResourceReady1", cropped.getWidth() + "-" + cropped.getHeight() + "   " + isFirstResource);
         this.imageView.setImageBitmap(cropped);
      } else {
         this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
         this.imageView.setImageBitmap(resource);
      }

      return false;
   }
}
