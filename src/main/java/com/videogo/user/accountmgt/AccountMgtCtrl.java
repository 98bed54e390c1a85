package com.videogo.user.accountmgt;

import android.text.TextUtils;

import com.videogo.data.user.UserRepository;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.thread.DownPictureThread;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

/**
 * Account housekeeping: keeps the signed-in user's avatar downloaded under the avatar folder, named
 * as the personal screens read it (md5 of the avatar address plus the user name), and its local
 * path in {@link GlobalVariable#USER_AVATAR_PATH}.
 */
public class AccountMgtCtrl {

    public static void downAvatarEvent() {
        downAvatarEvent(false);
    }

    /**
     * @param forceDownload download again even when the file is already there
     */
    public static void downAvatarEvent(boolean forceDownload) {
        UserInfo userInfo = UserRepository.getUserInfo().local();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAvatarPath())) {
            return;
        }
        final String fileName = MD5Util.md5Crypto(userInfo.getAvatarPath()) + userInfo.getUserName();
        final String localPath = LocalInfo.getExternalFilePath() + DownPictureThread.AVATAR_FOLDER + fileName;
        if (!forceDownload && DownPictureThread.isExists(fileName, DownPictureThread.AVATAR_FOLDER)) {
            GlobalVariable.USER_AVATAR_PATH.set(localPath);
            return;
        }
        new DownPictureThread(userInfo.getAvatarPath(), fileName, DownPictureThread.AVATAR_FOLDER) {
            @Override
            public void run() {
                super.run();
                if (DownPictureThread.isExists(fileName, DownPictureThread.AVATAR_FOLDER)) {
                    GlobalVariable.USER_AVATAR_PATH.set(localPath);
                }
            }
        }.start();
    }
}
