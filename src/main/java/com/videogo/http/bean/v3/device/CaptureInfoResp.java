package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;

/**
 * Answer to a capture: where the picture that the camera took can be fetched.
 */
public class CaptureInfoResp extends BaseRespV3 {
    public CaptureInfo captureInfo;

    public static class CaptureInfo {
        public String picUrl;
    }
}
