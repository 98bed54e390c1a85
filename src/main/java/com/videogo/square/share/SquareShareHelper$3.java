/*
 * Picture download task carrying a title, description and share item; after the base task's
 * onPostExecute runs, it passes them with the resulting bitmap to SquareShareHelper.share for the
 * helper it was built with.
 */
package com.videogo.square.share;

import android.graphics.Bitmap;

import com.videogo.widget.ShareDialog;

public class SquareShareHelper$3 extends SquareShareHelper.GetPictureTask {
   public final String describe;
   public final ShareDialog.ShareItem item;
   public final String title;
   public final SquareShareHelper helper;

   public SquareShareHelper$3(SquareShareHelper helper, String title, String describe, ShareDialog.ShareItem item) {
      // helper.super() binds the task to its enclosing helper, and Java requires this call before
      // any field is assigned.
      helper.super();
      this.helper = helper;
      this.title = title;
      this.describe = describe;
      this.item = item;
   }

   @Override
   public void onPostExecute(Bitmap bitmap) {
      super.onPostExecute(bitmap);
      SquareShareHelper.share(this.helper, this.title, this.describe, this.item, bitmap);
   }
}
