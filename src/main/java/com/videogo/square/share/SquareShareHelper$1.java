/*
 * Share-dialog callback that, for the item the user picks, decides where the picture comes from
 * before calling SquareShareHelper.share with the stored title and description.
 */
package com.videogo.square.share;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.videogo.widget.ShareDialog;

public class SquareShareHelper$1 implements ShareDialog.OnShareListener {
   public final String describe;
   public final String title;
   public final SquareShareHelper helper;

   public SquareShareHelper$1(SquareShareHelper helper, String title, String describe) {
      this.helper = helper;
      this.title = title;
      this.describe = describe;
   }

   @Override
   public void onShare(DialogInterface dialog, ShareDialog.ShareItem item) {
      // With an empty or null picture URL the share goes out with a null bitmap and nothing is
      // downloaded.
      if(TextUtils.isEmpty(SquareShareHelper.getPictureUrl(this.helper))) {
         SquareShareHelper.share(this.helper, this.title, this.describe, item, (Bitmap)null);
      } else if(SquareShareHelper.getPictureUrl(this.helper).equals(SquareShareHelper.getCachedPictureUrl(this.helper)) && SquareShareHelper.getCachedPicture(this.helper) != null && SquareShareHelper.getCachedPicture(this.helper).get() != null) {
         SquareShareHelper.share(this.helper, this.title, this.describe, item, SquareShareHelper.getCachedPicture(this.helper).get());
      } else {
         (new SquareShareHelper$1$1(this, item)).execute(new String[]{SquareShareHelper.getPictureUrl(this.helper)});
      }

   }
}
