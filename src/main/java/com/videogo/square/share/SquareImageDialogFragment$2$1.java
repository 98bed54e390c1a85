/*
 * Acts on the entry the user picks in the share dialog for one image. Album saves the bitmap to
 * the device album, shows a toast with the result and asks the media scanner to index the new
 * file. Both WeChat entries pick a ShareSDK platform name and send the bitmap through ShareManage.
 */
package com.videogo.square.share;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.videogo.open.ShareManage;
import com.videogo.square.R;
import com.videogo.util.BitmapUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.ShareDialog;

public class SquareImageDialogFragment$2$1 implements ShareDialog.OnShareListener {
  public final Bitmap bitmap;
  public final SquareImageDialogFragment$2 listener;
  @Override
  public void onShare(DialogInterface dialog, ShareDialog.ShareItem item) {
    String channel = "";
    if (item == ShareDialog.ShareItem.WECHAT_FRIEND) {
      channel = Wechat.NAME;
    } else if (item == ShareDialog.ShareItem.WECHAT_TIMELINE) {
      channel = WechatMoments.NAME;
    } else if (item == ShareDialog.ShareItem.ALBUM) {
      String path = BitmapUtil.saveBitmapToAlbum(listener.fragment.getActivity(), this.bitmap, "ys7_capture");
      // A null or empty path from saveBitmapToAlbum means the save failed, so only the failure
      // toast is shown and no broadcast is sent.
      if (TextUtils.isEmpty(path)) {
        CommonUtils.showToast(listener.fragment.getActivity(), R.string.save_fail);
      } else {
        listener.fragment.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(path)));
        CommonUtils.showToast(listener.fragment.getActivity(), R.string.save_success);
      }
      // Album handling stops here, so the saved image is not also sent through ShareManage.
      return;
    }
    ShareManage.getInstance(listener.fragment.getActivity().getApplicationContext()).sendImage(this.bitmap, null, null, channel);
  }
  public SquareImageDialogFragment$2$1(SquareImageDialogFragment$2 listener, Bitmap bitmap) {
    this.listener = listener;
    this.bitmap = bitmap;
  }
}
