package com.videogo.square.share;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.videogo.widget.ShareDialog;

public class SquareShareHelper$1 implements ShareDialog.OnShareListener {
   public final String val$describe;
   public final String val$title;
   public final SquareShareHelper this$0;

   public SquareShareHelper$1(SquareShareHelper helper, String title, String describe) {
      this.this$0 = helper;
      this.val$title = title;
      this.val$describe = describe;
   }

   @Override
   public void onShare(DialogInterface dialog, ShareDialog.ShareItem item) {
      // Without a picture URL, the share goes out with no image. A cached picture for the same URL
      // that is still held is reused. Otherwise the picture is fetched first.
      if(TextUtils.isEmpty(SquareShareHelper.getPictureUrl(this.this$0))) {
         SquareShareHelper.share(this.this$0, this.val$title, this.val$describe, item, (Bitmap)null);
      } else if(SquareShareHelper.getPictureUrl(this.this$0).equals(SquareShareHelper.getCachedPictureUrl(this.this$0)) && SquareShareHelper.getCachedPicture(this.this$0) != null && SquareShareHelper.getCachedPicture(this.this$0).get() != null) {
         SquareShareHelper.share(this.this$0, this.val$title, this.val$describe, item, (Bitmap)SquareShareHelper.getCachedPicture(this.this$0).get());
      } else {
         (new SquareShareHelper$1$1(this, item)).execute(new String[]{SquareShareHelper.getPictureUrl(this.this$0)});
      }

   }
}
