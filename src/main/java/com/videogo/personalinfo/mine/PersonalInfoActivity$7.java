/*
 * Handles a completed WeChat authorization by replacing the user's avatar with the WeChat head
 * image. The callback moves to the UI thread and reads the head image URL and nickname from the
 * activity's openService, cast to WXService. It then starts a WxUpdateAvatarThread whose handler
 * reports the outcome. The activity field must be set before onComplete runs.
 */
package com.videogo.personalinfo.mine;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Message;

import com.videogo.common.HikHandler;
import com.videogo.data.user.UserRepository;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.wechat.WXService;
import com.videogo.personalinfo.R;
import com.videogo.personalinfo.WxUpdateAvatarThread;
import com.videogo.thread.DownPictureThread;
import com.videogo.util.CommonUtils;
import com.videogo.util.MD5Util;
import com.videogo.xrouter.service.OpenService;

public class PersonalInfoActivity$7 implements OpenService.OnAuthListener {
    public PersonalInfoActivity activity;

    @Override
    public void onComplete(OpenAccessInfo openAccessInfo) {
        activity.runOnUiThread(new Runnable() {
            @SuppressLint("HandlerLeak")
            @Override
            public void run() {
                String headImgUrl = ((WXService) activity.openService).getHeadImgUrl();
                String nickname = ((WXService) activity.openService).getNickName();
                // A null or empty URL stops here with a toast, before the wait dialog is shown, so
                // no dialog is left open.
                if ((headImgUrl == null) || (headImgUrl.equals(""))) {
                    CommonUtils.showToast(activity, R.string.weixin_no_avatar);
                    return;
                }
                activity.showWaitDialog();
                WxUpdateAvatarThread thread = new WxUpdateAvatarThread(headImgUrl, nickname, new HikHandler(activity) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Returns early when isFinishing reports true, skipping the dialog and
                        // view updates for a late result.
                        if (isFinishing()) {
                            return;
                        }

                        super.handleMessage(msg);
                        activity.dismissWaitDialog();
                        switch (msg.what) {
                            // On success msg.obj carries the new Bitmap, which is shown and then
                            // cached on disk under the MD5 of the avatar path plus the user name
                            // in the avatar folder, the same key loadAvatar reads.
                            case 86:
                                CommonUtils.showToast(activity, R.string.equip_success);
                                Bitmap bitmap = (Bitmap) msg.obj;
                                activity.avatarImage.setImageBitmap(bitmap);
                                UserInfo userInfo = UserRepository.getUserInfo().local();
                                if (userInfo != null) {
                                    DownPictureThread.saveBitmap(bitmap, MD5Util.md5Crypto(userInfo.getAvatarPath()) + userInfo.getUserName(), "/avatar/");
                                }
                                break;
                            // On failure the toast shows msg.obj with the code in arg1, falling
                            // back to the generic failure text.
                            case 85:
                                CommonUtils.showToast(activity, (String) msg.obj, msg.arg1, R.string.equip_failure);
                                break;
                            default:
                                break;
                        }
                    }
                });
                thread.start();
            }
        });
    }
}
