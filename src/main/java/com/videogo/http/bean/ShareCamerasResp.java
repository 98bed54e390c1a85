/*
 * Answer listing FriendShareCameraInfo entries in shareCameras; null until filled.
 */
package com.videogo.http.bean;

import com.videogo.model.v3.share.FriendShareCameraInfo;
import java.util.List;

public class ShareCamerasResp {
    public List<FriendShareCameraInfo> shareCameras;

}
