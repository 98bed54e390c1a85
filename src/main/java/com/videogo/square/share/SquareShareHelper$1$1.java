package com.videogo.square.share;

import android.graphics.Bitmap;

import com.videogo.widget.ShareDialog;

public class SquareShareHelper$1$1 extends SquareShareHelper.GetPictureTask {
   public final ShareDialog.ShareItem val$item;
   public final SquareShareHelper$1 this$0;

   /**
    * listener.this$0.super() ties the task to the helper that owns the listener.
    */
   public SquareShareHelper$1$1(SquareShareHelper$1 listener, ShareDialog.ShareItem item) {
      listener.this$0.super();
      this.this$0 = listener;
      this.val$item = item;
   }

   @Override
   public void onPostExecute(Bitmap bitmap) {
      super.onPostExecute(bitmap);
      // Shares the fetched bitmap for the item picked in the dialog.
      SquareShareHelper.share(this.this$0.this$0, this.this$0.val$title, this.this$0.val$describe, this.val$item, bitmap);
   }
}
