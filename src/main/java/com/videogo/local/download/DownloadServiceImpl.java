package com.videogo.local.download;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.local.DatabaseUtil;
import com.videogo.xrouter.navigator.DownloadNavigator;
import com.videogo.xrouter.service.DownloadService;

import java.util.Calendar;

/**
 * The download module's service: the cloud-file download queue of the signed-in user, and the
 * app's list of local pictures.
 */
@Route(path = DownloadNavigator._DownloadService)
public class DownloadServiceImpl implements DownloadService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void initDownloadHelper() {
        DownloadHelper.getInstance();
    }

    @Override
    public void stopDownloadHelper() {
        DownloadHelper.getInstance().removeAllTasks();
    }

    @Override
    public void insertImageDatabase(Context context, String deviceSerial, String picturePath, String thumbnailPicturePath) {
        // A picture (type 0) taken now; the page that saved it names no camera.
        DatabaseUtil.insertImageDatabase(context, null, deviceSerial, Calendar.getInstance(), picturePath,
                thumbnailPicturePath, 0);
    }
}
