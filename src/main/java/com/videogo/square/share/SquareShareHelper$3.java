package com.videogo.square.share;

import android.graphics.Bitmap;

import com.videogo.widget.ShareDialog;

/**
 * Task that fetches the picture, then shares it with the title, description and item captured at
 * creation.
 */
public class SquareShareHelper$3 extends SquareShareHelper.GetPictureTask {
   public final String val$describe;
   public final ShareDialog.ShareItem val$item;
   public final String val$title;
   public final SquareShareHelper helper;

   public SquareShareHelper$3(SquareShareHelper helper, String title, String describe, ShareDialog.ShareItem item) {
      // helper.super() binds this inner task to the given helper.
      helper.super();
      this.helper = helper;
      this.val$title = title;
      this.val$describe = describe;
      this.val$item = item;
   }

   @Override
   public void onPostExecute(Bitmap bitmap) {
      super.onPostExecute(bitmap);
      // The share runs only after the base onPostExecute.
      SquareShareHelper.share(this.helper, this.val$title, this.val$describe, this.val$item, bitmap);
   }
}
