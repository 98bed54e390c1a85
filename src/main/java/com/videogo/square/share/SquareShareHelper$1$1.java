/*
 * Picture download started from the share dialog listener when no usable cached image exists; once
 * the base task's onPostExecute has run, it shares with the listener's title and description, the
 * chosen item and the downloaded bitmap.
 */
package com.videogo.square.share;

import android.graphics.Bitmap;

import com.videogo.widget.ShareDialog;

public class SquareShareHelper$1$1 extends SquareShareHelper.GetPictureTask {
   public final ShareDialog.ShareItem item;
   public final SquareShareHelper$1 listener;

   /**
    * listener.helper.super() ties the task to the helper that owns the listener.
    */
   public SquareShareHelper$1$1(SquareShareHelper$1 listener, ShareDialog.ShareItem item) {
      listener.helper.super();
      this.listener = listener;
      this.item = item;
   }

   @Override
   public void onPostExecute(Bitmap bitmap) {
      super.onPostExecute(bitmap);
      SquareShareHelper.share(this.listener.helper, this.listener.title, this.listener.describe, this.item, bitmap);
   }
}
