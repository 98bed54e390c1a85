package com.videogo.http.bean.square;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;

/** A square video with the device that films it. */
public class SquareVideoInfoResp extends BaseRespV3 {
    public SquareVideoInfo mSquareVideoInfo;
    public SquareDevice mSquareDevice;

    /** The filming device as the square shows it: its name, keywords and product page. */
    public static class SquareDevice {
        public String deviceName;
        public String keywords;
        public String deviceUrl;
    }
}
