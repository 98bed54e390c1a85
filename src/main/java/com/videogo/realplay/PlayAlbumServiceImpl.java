package com.videogo.realplay;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.local.DatabaseUtil;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.xrouter.navigator.PlayerManagerNavigator;
import com.videogo.xrouter.service.PlayAlbumService;

import java.util.Calendar;

/**
 * The player's local album for other modules (PlayerManagerNavigator.getPlayAlbumService): a file
 * saved elsewhere (the auto-mobile broadcast) joins the album as the live view's captures do.
 */
@Route(path = PlayerManagerNavigator._PlayAlbumService)
public class PlayAlbumServiceImpl implements PlayAlbumService {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /** The row names the camera by its id, as the live view's captures do; none for a camera not in the list. */
    @Override
    public void addImageToAlbum(String channelNo, String deviceId, Calendar time, String filePath, String thumbPath, int type) {
        CameraInfo camera = CameraGroupHelper.INSTANCE.getCameraInfo(deviceId, Integer.parseInt(channelNo));
        DatabaseUtil.insertImageDatabase(context, camera != null ? camera.getCameraId() : null, deviceId, time,
                filePath, thumbPath, type);
    }
}
